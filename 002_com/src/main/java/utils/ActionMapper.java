package utils;

/**
 * Maps the request code of a QQ share client result to the action its listener is kept under:
 * 11101 login, 10103 share to QQ, 10104 share to Qzone (the codes the share dialogs and SdkClient
 * handle). Other codes have no action.
 */
public final class ActionMapper {
    private ActionMapper() {
    }

    public static String getAction(int requestCode) {
        switch (requestCode) {
            case 11101:
                return "action_login";
            case 10103:
                return "shareToQQ";
            case 10104:
                return "shareToQzone";
            default:
                return null;
        }
    }
}
