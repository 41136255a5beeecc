/*
 * Fixed registry of five RenreNiaListener implementations, all created once when the class
 * initializes.
 */
package pelvazo;

import com.vivo.turbo.core.template.TemplateEngineCallback;

import app.selmelio.PreloadEventListener;
import app.staticres.StaticResEngine;
import turbo.listener.DefaultTurboListener;
import renrenia.RemoteConfigListener;

public final class TemplateRegistry {

    private static final RenreNiaListener[] handlers = {
            new TemplateEngineCallback(),
            new DefaultTurboListener(),
            new PreloadEventListener(),
            new RemoteConfigListener(),
            new StaticResEngine()
    };

    /**
     * Returns the shared array itself, not a copy, so writing into it changes the set every caller
     * sees.
     */
    public static RenreNiaListener[] getHandlers() {
        return handlers;
    }
}
