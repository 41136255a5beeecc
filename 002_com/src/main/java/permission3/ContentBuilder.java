/*
 * One step in a chain that edits a permission dialog's shared text.
 */
package permission3;

import androidx.annotation.NonNull;

/**
 * 拼接文字的处理接口
 * */
public interface ContentBuilder {
    void buildContent(@NonNull PermissionTextHolder textHolder, @NonNull HandlerChain chain);
}
