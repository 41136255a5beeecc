/*
 * PriorityResolver that ignores its list and context and returns null on every call; the public
 * static field is a shared raw-typed instance.
 */
package select;

import java.util.List;

import resolution.ResolveContext;
import resolver.PriorityResolver;

/*
 *Description：始终返回null的选择器
 * */
public final class NullSelector<T> implements PriorityResolver<T> {

    //外部可以直接使用实例，不用额外创建了
    public static NullSelector instance=new NullSelector();

    public NullSelector(){

    }

    @Override
    public T resolve(List<T> data, ResolveContext context) {
        return null;
    }
}
