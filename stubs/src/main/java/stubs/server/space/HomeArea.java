package stubs.server.space;

/** The home: configuration, the start page, the recommend tab's floors and cards, brand news and video. */
public final class HomeArea implements Area {

    @Override
    public boolean answer(Call call) throws Exception {
        return false;
    }
}
