package ui.holder;

public final class R {

    public static final class id {
        public static final int loadingView = 0x7f091f42;
        public static final int mRlFirstInfoView = 0x7f091f43;
        public static final int mRlSecondInfoView = 0x7f091f44;
    }
}
