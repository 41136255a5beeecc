/*
 * Holds a SecurityKeyCipher that init builds on a pool thread, so getCipher returns null and
 * isInit false until that task has run. The field is volatile, so a cipher set on the pool thread
 * is seen by other threads. Callers such as SecurityUrlFilter check isInit before using getCipher.
 */
package security;

import android.content.Context;

import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.space.lib.utils.ResettableLazy;

import app.threading.AppThreadPool;

import vivo.util.VLog;

/**
 * 安全密钥管理器
 */
public final class SecKeyManager {

    private static ResettableLazy<SecKeyManager> instanceHolder = new ResettableLazy<SecKeyManager>() {
        @Override
        protected SecKeyManager create() {
            return new SecKeyManager();
        }
    };

    private volatile SecurityKeyCipher cipher;

    public SecurityKeyCipher getCipher() {
        return this.cipher;
    }

    public void init(Context context) {
        AppThreadPool threadPool = AppThreadPool.getInstance();
        threadPool.execute(new Runnable() {
            @Override
            public final void run() {
                // Each init call submits its own task, and the last task to finish decides the
                // stored cipher.
                SecurityKeyCipher cipher = SecurityKeyCipher.getInstance(context, "AAAAegAAAABr6qQsAAEAAAAEDmZvckNvbnN0cnVjdG9yDmNvbS52aXZvLnNwYWNlEHEwMDlPcGRPTFNmdUNnU3oJRW5mb3JjaW5nLXsicHJvdGVjdGlvblRocmVhZE1vZGUiOjEsInNlY3VyaXR5TW9kZSI6MTk1fQA");
                setCipher(SecKeyManager.this, cipher);
            }
        });
    }

    public boolean isInit() {
        VLog.i("SeckeyManager", "isInit = " + (this.cipher != null));
        return this.cipher != null;
    }

    public static SecKeyManager getInstance() {
        return instanceHolder.get();
    }

    static void setCipher(SecKeyManager manager, SecurityKeyCipher cipher) {
        manager.cipher = cipher;
    }
}
