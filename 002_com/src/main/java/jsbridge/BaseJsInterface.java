package jsbridge;

/**
 * The common type of the objects a web page reaches through addJavascriptInterface.
 */
public interface BaseJsInterface {
}
