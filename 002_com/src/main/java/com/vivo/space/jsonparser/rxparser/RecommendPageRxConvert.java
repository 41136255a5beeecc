/*
 * Parses home-page response text and returns a SparseDataHolder that carries both the raw text and
 * the parsed SparseArray. Each parse uses a new parser that gets the held context and the preload
 * flag. Both must be set through setActivity and setFromPreload before parse runs.
 */
package com.vivo.space.jsonparser.rxparser;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.space.jsonparser.HomePageParser;
import com.vivo.space.jsonparser.data.SparseDataHolder;

import java.lang.ref.WeakReference;

import net.calranix.ResponseBodyConverter;

public final class RecommendPageRxConvert extends ResponseBodyConverter {

    private WeakReference<Context> contextRef = null;
    private boolean fromPreload = false;
    public RecommendPageRxConvert() {
    }

    @Override
    public final Object parse(String response) {
        SparseDataHolder parserData = new SparseDataHolder();
        HomePageParser parser = new HomePageParser(false);
        // The parser gets null unless setActivity received an Activity that is still reachable.
        parser.setContextRef(contextRef == null ? null : contextRef.get());
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("RecommendPageParserRxConvert",
                new StringBuilder("mFromPreload = "), fromPreload);
        parser.setFromPreload(fromPreload);
        parserData.setText(response);
        // The cast assumes parseData yields a SparseArray; the raw text is stored alongside it so
        // callers keep the source.
        parserData.setSparseArray((SparseArray) parser.parseData(response));
        return parserData;
    }

    public final void setFromPreload(boolean fromPreload) {
        this.fromPreload = fromPreload;
    }

    /**
     * A context that is not an Activity is ignored, and any earlier reference is kept.
     */
    public final void setActivity(Context context) {
        if (context instanceof Activity) {
            contextRef = new WeakReference<>(context);
        }
    }
}
