/*
 * Keeps a list of registered template messages and, on notify, sends each template with a matching
 * code a fresh duplicate carrying the sender, content and return code. Delivery follows
 * registration order. The pool posts only duplicates, so the templates stay reusable, and find and
 * redirect also work from duplicates. Removal matches templates by code, by handler, or by both.
 */
package com.vivo.videoeditorsdk.base;

import androidx.core.graphics.a0_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class ObserverPool {
    private static String TAG = "ObserverPool";
    /**
     * The list allows duplicates, since add never checks.
     */
    private ArrayList<Message> messages = new ArrayList<>();

    public void add(Message msg) {
        this.messages.add(msg);
    }

    public void add(ArrayList<Message> messages) {
        this.messages.addAll(messages);
    }

    public void remove(int what) {
        Iterator<Message> it = this.messages.iterator();
        while (it.hasNext()) {
            if (it.next().what() == what) {
                it.remove();
            }
        }
    }

    public void remove(MessageHandler handler) {
        Iterator<Message> it = this.messages.iterator();
        while (it.hasNext()) {
            if (it.next().handler() == handler) {
                it.remove();
            }
        }
    }

    public void remove(MessageHandler handler, int what) {
        Iterator<Message> it = this.messages.iterator();
        while (it.hasNext()) {
            Message current = it.next();
            if (current.handler() == handler && current.what() == what) {
                it.remove();
            }
        }
    }

    public void clear() {
        this.messages.clear();
    }

    public boolean contain(int what) {
        for (Message msg : this.messages) {
            if (what == msg.what()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps scanning after a match, so it returns a duplicate of the last matching template, or
     * null if none match.
     */
    public Message find(int what) {
        Message found = null;
        Iterator<Message> it = this.messages.iterator();
        while (it.hasNext()) {
            Message msg = it.next();
            if (what == msg.what()) {
                found = msg.Duplicate();
            }
        }
        return found;
    }

    /**
     * Stops at the first element for which the handle returns false.
     */
    public void foreach(VE.ForeachHandle foreachHandle) {
        Iterator<Message> it = this.messages.iterator();
        while (it.hasNext() && foreachHandle.foreach(it.next())) {
        }
    }

    public void notify(Element sender, int what) {
        notify(sender, what, null);
    }

    public void notify(Element sender, int what, KVSet content) {
        notify(sender, what, content, 0);
    }

    public void notify(Element sender, int what, int ret) {
        notify(sender, what, null, ret);
    }

    /**
     * With flag 0 on, the template's delivery waits for its duplicate to finish before moving to
     * the next template. A duplicate without content adopts the passed set object itself, so
     * several duplicates may share it. An exception ends the loop and is logged.
     */
    public void notify(Element sender, int what, KVSet content, int ret) {
        try {
            for (Message message : this.messages) {
                if (what == message.what()) {
                    Message dupMsg = message.Duplicate();
                    dupMsg.setContent(content);
                    dupMsg.setSender(sender);
                    dupMsg.setRetCode(ret);
                    if (VE.flagIsOn(message.getFlags(), 0)) {
                        dupMsg.postAndWaitDone();
                    } else {
                        dupMsg.post();
                    }
                }
            }
        } catch (Exception e) {
            a0_2.d("notify1: e = ", TAG, e);
        }
    }

    /**
     * Every duplicate is posted and waited for before the handle sees it; the handle's return
     * value is ignored.
     */
    public void notify(Element element, int mess, KVSet content, VE.ForeachHandle handle) {
        try {
            for (Message message : this.messages) {
                if (mess == message.what()) {
                    Message msg = message.Duplicate();
                    msg.setContent(content);
                    msg.setSender(element);
                    msg.postAndWaitDone();
                    handle.foreach(msg);
                }
            }
        } catch (Exception e) {
            a0_2.d("notify2: e = ", TAG, e);
        }
    }

    /**
     * Uses the last matching template: its content is merged into the message and its handler
     * replaces the message's, but nothing is posted.
     */
    public boolean redirect(Message message, int mess) {
        Message foundMsg = find(mess);
        if (foundMsg != null) {
            message.extend(foundMsg.peekContent());
            message.setHandler(foundMsg.handler());
        }
        return foundMsg != null;
    }
}
