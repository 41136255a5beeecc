/*
 * Returns the stored string when the list holds an equal element, otherwise null.
 */
package select;

import java.util.List;

import resolution.ResolveContext;
import resolver.PriorityResolver;

/*
 *Description：选择与给定值相等的元素
 * */
public final class ValueSelector<T> implements PriorityResolver<T> {

    private String value;


    public ValueSelector(String value){
        this.value=value;
    }


    @Override
    public T resolve(List<T> data, ResolveContext context) {

        T result=null;

        if(data!=null && data.size()!=0){
            for (T target:data){
                // String.equals is true only for an equal String, so non-String elements never
                // match; a null or empty list returns null.
                if(value.equals(target)){
                    result=(T) value;
                    break;
                }
            }
        }
        return result;
    }


}
