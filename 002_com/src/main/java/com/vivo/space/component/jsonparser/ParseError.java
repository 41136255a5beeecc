package com.vivo.space.component.jsonparser;

/**
 * @Description : 解析中错误处理
 */
@Deprecated
public final class ParseError {
    /**
     * Holds only the errormsg text. BaseJsonParser creates one only for a non-empty message.
     */
    private String message;

    /**
     * Description: ParseError
     * @param message 信息
     */
    public ParseError(String message) {
        this.message = message;
    }

    /**
     * Description: 获取
     * @return 信息
     */
    public String getMessage() {
        return message;
    }
}
