package pelvazo;

import android.content.MutableContextWrapper;

import androidx.annotation.Nullable;

import com.vivo.space.web.widget.HtmlWebView;

/**
 * Callers must check the result of create for null, as the annotation allows it.
 */
public interface WebViewFactory {
    /**
     * 用给定的 contextWrapper 创建 HtmlWebView，可能返回 null
     *
     * @param contextWrapper contextWrapper
     * @return HtmlWebView
     */
    @Nullable
    HtmlWebView create(MutableContextWrapper contextWrapper);
}
