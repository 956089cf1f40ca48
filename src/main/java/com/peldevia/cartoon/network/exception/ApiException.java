/*
 * Defines an unchecked exception that carries only a message, together with integer error codes
 * and the user-facing text for each. Codes from -201 to -208 cover network, server-reply and
 * JSON-parsing failures, and codes from -10006 to -10008 cover login and token problems. Callers
 * turn a code into text with the static getMessage and pass that text to the constructor, because
 * the exception itself stores no code.
 */
package com.peldevia.cartoon.network.exception;

public class ApiException extends RuntimeException {
    //默认
    public static final int OK = 0;

    /**
     * The constants are not declared in numeric order: -204 comes before -201, so check the values
     * themselves before adding a new code.
     */
    public static final int CONNECT_EXCEPTION = -204;

    public static final int MOBILE_HAS_NO_NETWORK = -201;

    public static final int SERVER_ERR_BUT_NOT_RETURN_DETAIL = -202;

    public static final int SOCKET_TIMEOUT_EXCEPTION = -203;

    public static final int UNKOWN_ERR = -205;//未知错误

    public static final int RESLOVE_JSON_ERR = -206;//服务器返回json串解析错误

    public static final int SERVER_NOT_RETURN_DATA = -207;//服务器返回的json缺少data字段

    public static final int SERVER_FAIL_BUT_NOT_RETURN_DATA = -208;//服务器返回error状态但是却没return data

    /**
     * 登录账号未登录
     */
    public static final int LOAD_ERR_NO_LOAD = -10006;//未登录

    public static final int LOAD_ERR_TOKEN_MISTAKE = -10007;//Token 错误

    public static final int LOAD_ERR_TOKEN_INVALE = -10008;//Token 已失效

    /**
     * Only the text is stored, so a catcher cannot recover which code led here.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 获取错误信息
     */
    public static String getMessage(int errorCode) {
        // Only the listed codes have text; OK and any unknown code fall through to an empty string, never null.
        switch (errorCode) {
            case RESLOVE_JSON_ERR:
                return "解析Json异常";
            case UNKOWN_ERR:
                return "未知异常";
            case MOBILE_HAS_NO_NETWORK:
                return "未检测到网络，请检查您的手机设置";
            case SOCKET_TIMEOUT_EXCEPTION:
                return "网络连接超时，请重试";
            case CONNECT_EXCEPTION:
                return "网络请求被拒绝";
            case SERVER_ERR_BUT_NOT_RETURN_DETAIL:
                return "服务器异常，未返回错误提示";
            case SERVER_FAIL_BUT_NOT_RETURN_DATA:
                return "请求错误，但服务器未返回具体信息";
            case SERVER_NOT_RETURN_DATA:
                return "请求成功，但未获取到数据";
            //特别错误
            case LOAD_ERR_NO_LOAD:
            case LOAD_ERR_TOKEN_MISTAKE:
            case LOAD_ERR_TOKEN_INVALE:
                return "您未登录或登录失效，请重新登录";
        }
        return "";
    }
}
