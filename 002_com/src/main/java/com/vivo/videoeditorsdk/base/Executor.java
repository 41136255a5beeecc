/*
 * Executor runs ExecuteUnit callbacks as messages posted to itself, under a name made unique with
 * VE.GetId(). The stop variant posts a stop-runner message to VEMonitor once the unit's message
 * finishes.
 */
package com.vivo.videoeditorsdk.base;

import com.vivo.videoeditorsdk.element.VEMonitor;

public class Executor extends MessageHandler {
    public Executor(String name) {
        // Without a domain argument, domain 1 is used.
        super(name + "[" + VE.GetId() + "]", 1);
    }
    public Executor(String name, int domain) {
        super(name + "[" + VE.GetId() + "]", domain);
    }

    public int execute(Message.ExecuteUnit unit, KVSet params) {
        return execute(unit, params, false);
    }

    public int execute(Message.ExecuteUnit unit, KVSet params, boolean stop) {
        Message msg = new Message(unit, this, params);
        if (stop) {
            // The runner is stopped by a separate message on VEMonitor that is posted after this
            // unit's message finishes.
            msg.setFinishExecute(new Message.ExecuteUnit() {
                @Override
                public int execute(Message msg) {
                    Message stopMsg = new Message(new Message.ExecuteUnit() {
                        @Override
                        public int execute(Message msg) {
                            return stopRunner();
                        }
                    }, VEMonitor.get());
                    return stopMsg.post();
                }
            });
        }
        return msg.post();
    }

    public int stop() {
        return stopRunner();
    }
}
