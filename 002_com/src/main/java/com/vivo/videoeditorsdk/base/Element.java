/*
 * Element is a node in a tree of message-driven components. It handles status-change (4098) and
 * error (4114) messages itself, and forwards other messages to its ports, sub elements, observer
 * or owner according to flag bits. A status change moves one step at a time: onChangeStatus adopts
 * a target, nextStatus picks the next step, onTransformStatus performs it, and onStatusChanged
 * records it and either finishes the request or plans the following step. Sub elements report back
 * through onSubStatusChanged, which advances the parent once every sub element has reached the
 * step. mTargetStatus, mTransformStatus and mSubStatusCount are shared by these steps, which take
 * the task runner lock in onChangeStatus and onSubStatusChanged.
 */
package com.vivo.videoeditorsdk.base;

import com.vivo.videoeditorsdk.element.VEMonitor;
import com.vivo.videoeditorsdk.utils.Logger;

import java.util.ArrayList;

public class Element extends MessageHandler implements KVSet.KVSetFilter {
    protected int mType;
    protected int mUsage;
    /**
     * Volatile so status() can read it from other threads; it also indexes VE.STATUS_NAME in the
     * log lines.
     */
    protected volatile int mStatus;
    protected int mElementId;
    protected int mPreStatus;
    protected Element mOwner;
    protected int mErrorCode;
    protected String mErrorMsg;
    /**
     * Allocated on the first sub element report, with one counter per status value 0 to 8.
     */
    private int[] mSubStatusCount;
    protected int mInFormat;
    protected int mOutFormat;
    protected MessageHandler mEventObserver;
    protected int mDomain;

    protected final ObserverPool mObserverPool = new ObserverPool();
    protected final ArrayList<Element> mSubElements = new ArrayList<>();
    protected final ArrayList<DataPort> mInPorts = new ArrayList<>();
    protected final ArrayList<DataPort> mOutPorts = new ArrayList<>();
    protected int mOutputDataCount;
    protected int mInputDataCount;

    /**
     * 0 means no status change is in progress; mTransformStatus holds the step currently being
     * performed toward this target.
     */
    protected int mTargetStatus;
    protected int mTransformStatus;
    protected final KVSet mConfig = new KVSet();
    /**
     * Index 0 switches input logging and index 1 switches output logging, matching the dir
     * argument of enableLog.
     */
    protected final boolean[] mLogOn = {false, false};

    public Element(int id, String name, int type, int usage, int domain) {
        // The handler name joins name and id, so name "Decoder" with id 3 gives "Decoder[3]",
        // which findSub(String) can match by prefix.
        super(name + "[" + id + "]", domain);
        mOutputDataCount = 0;
        mInputDataCount = 0;
        mSubStatusCount = null;
        mErrorCode = 0;
        mElementId = id;
        mType = type;
        mUsage = usage;
        // Status 1 is the starting point that nextStatus moves to 3 on the way to 4, or straight
        // to 8 on release.
        mStatus = 1;
        mTargetStatus = 0;
        Logger.i(mName, "created usage:" + Integer.toHexString(usage));
    }

    public final int type() {
        return mType;
    }

    public final int status() {
        return mStatus;
    }

    public final int usage() {
        return mUsage;
    }

    public void setOwner(Element owner) {
        mOwner = owner;
    }

    @Override // MessageHandler
    public int onMessageReceived(Message msg) {
        int what = msg.what();
        KVSet kvSet = msg.peekContent();

        // The return code of onChangeStatus is passed back to the poster. An error report gets a
        // default text at key 17 naming this element and the sender, then goes to onError(KVSet).
        if (what == 4098) {
            return onChangeStatus(msg);
        } else if (what == 4114) {
            if (msg.content().get(17) == null) {
                String tmp = mName;
                msg.content().set(17, tmp + "got error from " + msg.sender().name());
            }
            onError(kvSet);
            return 0;
        } else {
            return super.onMessageReceived(msg);
        }
    }

    @Override // MessageHandler
    protected int broadcast(Message message) {
        Element element = null;
        Object list = null;
        MessageHandler handler = null;
        // A message with no sender is stamped with this element and flag 16 before it is routed.
        if (message.sender() == null) {
            message.setSender(this);
            message.enableFlag(16);
        }

        int flag = message.getFlags();
        // Flag bit 0 means the poster waits; in a fan-out each duplicate is tied to the original
        // as its sync object.
        boolean waitDone = VE.flagIsOn(flag, 0);
        // bit 19: input ports, bit 20: output ports, bit 18: sub elements, bit 17: observer or owner
        if (VE.flagIsOn(flag, 19)) {
            // Only the first matching bit in the order 19, 20, 18, 17 picks the targets. With zero
            // or one target the original message is posted directly, and with none nothing is
            // sent.
            if (mInPorts.size() <= 1) {
                if (mInPorts.size() == 1) {
                    element = mInPorts.get(0);
                }
                handler = element;
            } else {
                ArrayList<Element> tmpList = new ArrayList<>();
                element = null;
                tmpList.addAll(mInPorts);
                list = tmpList;
            }

        } else if (VE.flagIsOn(flag, 20)) {
            if (mOutPorts.size() <= 1) {
                if (mOutPorts.size() == 1) {
                    element = mOutPorts.get(0);
                }
                handler = element;
            } else {
                list = new ArrayList<Element>();
                ((ArrayList<Element>) list).addAll(mOutPorts);
            }

        } else if (VE.flagIsOn(flag, 18)) {
            if (mSubElements.size() <= 1) {
                if (mSubElements.size() == 1) {
                    element = mSubElements.get(0);
                }
                handler = element;
            } else {
                // The sub element list is iterated as is, whereas the port lists are copied.
                list =  mSubElements;
            }

        } else if (VE.flagIsOn(flag, 17) && mEventObserver != null) {
            handler = mEventObserver;
        } else if (VE.flagIsOn(flag, 17) && mOwner != null) {
            handler = mOwner;
        }

        // Each target receives a duplicate; the original is then finished with code 0 rather than
        // posted.
        if (list != null) {
            for (Element ele : (ArrayList<Element>)list) {
                Message dup = message.Duplicate();
                dup.setHandler(ele);
                Logger.i(mName, "broadcast " + Integer.toHexString(message.what()) + " to " + ele.name());
                if (waitDone) {
                    dup.setSyncObject(message);
                    dup.post();
                } else {
                    dup.post();
                }
            }

            message.finish(waitDone, 0);
        } else if (handler != null) {
            Logger.i(mName, "broadcast " + Integer.toHexString(message.what()) + " to " + handler.name());
            message.setHandler(handler);
            message.post();
        }

        // Returns 0 whether or not any target was found.
        return 0;
    }

    public final KVSet config() {
        return mConfig;
    }

    public final int changeStatus(int toStatus, int wait) {
        return changeStatus(toStatus, null, wait, null, null);
    }

    // wait == 0 sends the command synchronously
    public final int command(Message msg, int wait) {
        // The result is the handler's return code on the synchronous path and 0 on the
        // asynchronous one.
        if (wait != 0)
            return asyncCommand(msg);
        else
            return syncCommand(msg, VE.TIMEOUT_TIME);
    }

    //sync command, only send command to itself, response when command handle done
    //message content is parameters
    public final int syncCommand(Message msg, int timeout) {
        // The handler is overwritten with this element before posting, so the command reaches only
        // this element.
        msg.setHandler(this);
        msg.postAndWaitDone(timeout);
        return msg.returnCode();
    }

    //sync command, only send command to itself, response when command handle done
    public final int syncCommand(int what, int timeout) {
        Message msg = new Message(what, this);
        return syncCommand(msg, timeout);
    }

    //sync command, only send command to itself, response when command handle done
    //message content is parameters
    public final int syncCommand(int what, KVSet params, int timeout) {
        Message msg = new Message(what, this, params);
        syncCommand(msg, timeout);
        return msg.returnCode();
    }

    //async command, only send command to itself
    public final int asyncCommand(int what) {
        return asyncCommand(null, what, null);
    }

    //async command, only send command to itself
    //message content is parameters
    public final int asyncCommand(int what, KVSet params) {
        return asyncCommand(null, what, params);
    }

    //async command, only send command to itself, notifies notifyObject when done
    //message content is parameters
    public final int asyncCommand(int what, KVSet params, MessageHandler notifyObject, int notifyWhat) {
        Message message = new Message(what, this, params);
        // The notification carries the finished command's what at key 0, so one notify handler can
        // tell several commands apart.
        message.addFinishNotify(new Message(notifyWhat, notifyObject, new KVSet().set(0, what)));
        message.post();
        return 0;
    }

    //async command, only send command to itself, notifies notifyMessage when done
    //message content is parameters
    public final int asyncCommand(int what, KVSet params, Message notifyMessage) {
        Message msg = new Message(what, this, params);
        msg.addFinishNotify(notifyMessage);
        msg.post();
        return 0;
    }

    //async command, only send command to itself
    public final int asyncCommand(Element sender, int what) {
        return asyncCommand(sender, what, null);
    }

    //async command, only send command to itself
    //message content is parameters
    public final int asyncCommand(Element sender, int what, KVSet params) {
        // The sender may be null.
        Message message = new Message(what, this, params);
        message.setSender(sender);
        message.post();
        return 0;
    }

    //async command, only send command to it self
    //message content is parameters
    public final int asyncCommand(Message msg) {
        msg.setHandler(this);
        msg.post();
        return 0;
    }

    public final int changeStatus(int toStatus, KVSet params, int wait) {
        return changeStatus(toStatus, params, wait, null, null);
    }

    public final int changeStatus(int toStatus, int wait, Message notifyMsg) {
        return changeStatus(toStatus, null, wait, notifyMsg, null);
    }

    public final int changeStatus(int toStatus, int wait, Message.ExecuteUnit executeUnit) {
        return changeStatus(toStatus, null, wait, null, executeUnit);
    }

    // wait == 0 waits for the status change, otherwise the command is posted
    //message content is parameters
    public final int changeStatus(int toStatus, KVSet params, int wait,
                                  Message notifyMsg, Message.ExecuteUnit executeUnit) {
        // The target status travels at key 3, where onChangeStatus and onStatusChanged read it.
        Message msg = new Message(4098, this, params);
        msg.content().set(3, toStatus);
        if (notifyMsg != null)
            msg.addFinishNotify(notifyMsg);
        if (executeUnit != null)
            msg.setFinishExecute(executeUnit);
        Logger.i(mName, "status change command:" + VE.STATUS_NAME[mStatus] + "->" + VE.STATUS_NAME[toStatus] + ((wait == 0) ? " sync" : " async"));
        // Usage bit 7 is turned on for every release request, whether sync or async.
        if (toStatus == 8)
            enableUsage(7);
        if (wait == 0) {
            syncCommand(msg, VE.TIMEOUT_TIME);
            // Success means the element is at the requested status when the wait ends; a request
            // for 4 from 1 fails if 4 is not reached within VE.TIMEOUT_TIME.
            int ret = (mStatus == toStatus) ? 0 : -1;
            if (toStatus == 8) {
                // On a failed release the root first sends 4125 to its sub elements, and the
                // element then frees its ports and messages itself. The root runs finalRelease on
                // the whole tree whether or not the release succeeded.
                if (ret != 0) {
                    // force release
                    if (mOwner == null) {
                        // notify sub elements
                        Message errmsg = new Message(4125);
                        errmsg.enableFlag(18);
                        broadcast(errmsg);
                    }
                    onRelease();
                }
                if (mOwner == null) {
                    finalRelease();
                }
            }
            return ret;
        } else {
            // An async release of the root arms a delayed message on VEMonitor; if it fires while
            // status is still not 8, the sub elements receive 4125.
            if (toStatus == 8 && mOwner == null) {
                // RELEASED timeout
                Message timeoutMsg = new Message(4146, VEMonitor.get());
                timeoutMsg.setExecute(new Message.ExecuteUnit() {
                    @Override
                    public int execute(Message msg) {
                        Logger.w(mName, "Release timeout");
                        if (mStatus != 8) {
                            // notify sub elements
                            Message errmsg = new Message(4125);
                            errmsg.enableFlag(18);
                            broadcast(errmsg);
                        }
                        return 0;
                    }
                });
                timeoutMsg.post(VE.TIMEOUT_TIME);

                // RELEASED done, stop timer
                msg.content().set(37, timeoutMsg);
                // This finish unit replaces the one set earlier from executeUnit, so it calls the
                // caller's unit itself at the end.
                msg.setFinishExecute(new Message.ExecuteUnit() {
                    @Override
                    public int execute(Message m) {
                        Message timerMsg = (Message)m.content().get(37);
                        VEMonitor.get().removeMessage(timerMsg);
                        // The cleanup runs as a separate message on VEMonitor, with the command
                        // message at key 36. A nonzero return code triggers the same forced
                        // release as the sync path, and finalRelease always follows.
                        Message runMsg = new Message(4146, VEMonitor.get());
                        runMsg.content().set(36, msg);
                        runMsg.setExecute(new Message.ExecuteUnit() {
                            @Override
                            public int execute(Message m) {
                                Message syncMsg = (Message)m.content().get(36);
                                if (syncMsg.returnCode() != 0) {
                                    Logger.w(mName, "Release fail");
                                    // notify sub elements
                                    Message errmsg = new Message(4125);
                                    errmsg.enableFlag(18);
                                    broadcast(errmsg);
                                    onRelease();
                                }
                                finalRelease();
                                return 0;
                            }
                        });
                        runMsg.post();
                        if (executeUnit != null)
                            executeUnit.execute(m);
                        return 0;
                    }
                });
            }
            return asyncCommand(msg);
        }
    }

    public int addObserver(Message msg) {
        // An observer is a message whose handler and what name the listener and the event; null or
        // handlerless messages are rejected with -1.
        if (msg != null && msg.handler() != null) {
            Logger.i(mName, mName + " addObserver " + msg.handler().name() + " to listen msg " + msg.what());
            mObserverPool.add(msg);
            return 0;
        } else {
            Logger.e(mName, "invalid observer");
            return -1;
        }
    }

    public int addObserver(ArrayList<Message> msgs) {
        // Individual failures are logged but ignored; the list form always returns 0.
        for (int i = 0; i < msgs.size(); i++)
            addObserver(msgs.get(i));
        return 0;
    }

    public final int domain() {
        return mDomain;
    }

    /**
     * Sub elements are released depth first before this element stops its runner and empties its
     * config, sub list and observers.
     */
    public int finalRelease() {
        for (Element ele : mSubElements)
            ele.finalRelease();
        stopRunner();
        mConfig.setFilter(null);
        mConfig.clear();
        mSubElements.clear();
        mObserverPool.clear();
        return 0;
    }

    public Element findSub(int type) {
        for (Element ele : mSubElements) {
            // The first match in insertion order wins; null if none.
            if (type == ele.mType)
                return ele;
        }
        return null;
    }

    public Element findSub(String partialName) {
        for (Element ele : mSubElements) {
            if (ele.name().startsWith(partialName))
                return ele;
        }
        return null;
    }

    public int dataFormat(int dir) {
        // Direction 0 is input and 1 is output; any other value gives 0.
        if (dir == 0) {
            return mInFormat;
        } else if (dir == 1) {
            return mOutFormat;
        }
        return 0;
    }

    protected int onStatusChanged(int newStatus) {
        Logger.i(mName, "status change done:" +
                VE.STATUS_NAME[mStatus] + "->" + VE.STATUS_NAME[newStatus]);
        // onRelease runs only on the transition into 8, not when 8 is reported again.
        if (mStatus != 8 && newStatus == 8)
            onRelease();
        mPreStatus = mStatus;
        mStatus = newStatus;
        // When the target is reached, the queued 4098 request whose key 3 equals the target is
        // finished with 0. On release both queues are flushed. The state is then reset, observers
        // get 4109 with the status at key 3, and the next pending 4098 request is scheduled.
        if (mTargetStatus == newStatus) {
            Message message = mProcessingQueue.get(4098, 3, mTargetStatus);
            if (message != null)
                mProcessingQueue.finish(message, 0);
            if (newStatus == 8) {
                mProcessingQueue.flush();
                mPendingQueue.flush();
            }
            mTargetStatus = 0;
            mTransformStatus = 0;
            mObserverPool.notify(this, 4109, new KVSet().set(3, newStatus));
            mPendingQueue.scheduleNext(4098);
        } else if (mTargetStatus != 0) {
            // The target is not reached yet, so the next step is computed; onChangeStatus keeps
            // looping while that step completes immediately.
            mTransformStatus = nextStatus(false, mStatus, mTargetStatus);
            Logger.i(mName, "status change next:" + VE.STATUS_NAME[mStatus] + "->" +
                    VE.STATUS_NAME[mTransformStatus]);
        }
        return 0;
    }

    public ArrayList<DataPort> portList(int dir) {
        if (dir == 0) {
            return mInPorts;
        } else {
            return mOutPorts;
        }
    }

    public DataPort getPort(int direction, int dataType) {
        return getPort(direction, dataType, 0);
    }

    public DataPort getPort(int direction, int dataType, int index) {
        ArrayList<DataPort> inPorts;
        ArrayList<DataPort> outPorts;
        if (direction == 0) {
            inPorts = mInPorts;
        } else {
            outPorts = mOutPorts;
            inPorts = outPorts;
        }

        int id = 0;
        for (DataPort port : inPorts) {
            // The index counts only ports whose format at key 22 contains dataType; index 1
            // therefore returns the second matching port.
            if (VE.formatContain(port.config().get(22, 0), dataType)) {
                if (index == id)
                    return port;
                id++;
            }
        }

        return null;
    }

    public boolean portReady(int dir) {
        return true;
    }

    protected int nextStatus(boolean forSub, int fromStatus, int toStatus) {
        int statusTmp = fromStatus;;
        // Toward 4: 1 goes to 3, and 3, 5, 6 or 7 go to 4. Toward 8 the current mStatus is used
        // instead: 4, 6 or 7 go to 5, 5 goes to 2, and 2 or 1 go to 8. Any other target is reached
        // in one step.
        if (toStatus == 4) {
            if (statusTmp == 1) {
                statusTmp = 3;
            } else if (statusTmp == 3 || statusTmp == 5
                    || statusTmp == 6 || statusTmp == 7) {
                statusTmp = 4;
            } else {
                statusTmp = 0;
            }
        } else if (toStatus == 8)
        {
            // For sub elements a release gives 0, so onSubStatusChanged never pushes a sub element
            // toward 8.
            if (forSub) {
                statusTmp = 0;
            } else if (mStatus == 4 || mStatus == 6
                    || mStatus == 7) {
                statusTmp = 5;
            } else if (mStatus == 5) {
                statusTmp = 2;
            } else if(mStatus == 2 || mStatus == 1) {
                statusTmp = 8;
            } else {
                statusTmp = 0;
            }

        } else {
            statusTmp = toStatus;
        }

        // A step equal to the start is reported as 1; for example, a target of 6 from 6 yields 1.
        return statusTmp != fromStatus ? statusTmp : 1;
    }

    protected int onTransformStatus(int toStatus, KVSet params) {
        // Without sub elements the step is done at once (0). Otherwise every sub element gets an
        // async request, and -10 tells onChangeStatus to wait for their reports.
        if (mSubElements.size() > 0) {
            for (Element ele : mSubElements)
                ele.changeStatus(toStatus, params, 1);
        } else {
            return 0;
        }

        return -10;
    }

    protected int onChangeStatus(Message message) {
        KVSet params = message.peekContent();
        // A missing key 3 means the current status, which completes at once.
        int toStatus = params.get(3, mStatus);

        TaskRunner().lock();
        // While a change is running, a new request waits in the pending queue (runner type 0 only)
        // and returns -21, unless usage bit 3 is on, which onError sets.
        if (mTargetStatus != 0 && VE.flagIsOff(mUsage, 3)) {
            Logger.i(mName, "status change pending:" + VE.STATUS_NAME[mStatus] + "->" + VE.STATUS_NAME[toStatus]);
            if (TaskRunner().type() == 0)
                mPendingQueue.queue(message);
            if (TaskRunner() == null)
                return -1;
            TaskRunner().unlock();
            return -21;
        }
        Logger.i(mName, "status change start:" + VE.STATUS_NAME[mStatus] + "->" + VE.STATUS_NAME[toStatus]);
        int preTargetStatus = mTargetStatus;
        int tmpTranStatus = mTransformStatus;

        // A target is adopted only when idle, or when release is requested after an error, which
        // overrides the running target.
        if (mTargetStatus == 0 || (VE.flagIsOn(mUsage, 3) && toStatus == 8))
            mTargetStatus = toStatus;

        if (toStatus == mStatus) {
            onStatusChanged(toStatus);
            TaskRunner().unlock();
            return 0;
        }

        mTransformStatus = nextStatus(false, mStatus, mTargetStatus);
        Logger.i(mName, "transform status to:" + VE.STATUS_NAME[mTransformStatus]);
        int ret = onTransformStatus(mTransformStatus, params);
        // -1 becomes error code 1. -12 restores the previous target and step, adjusts the finish
        // count by -1, and reposts the same message to this element.
        if (ret == -1) {
            onError(1,
                    "status change to " + mTransformStatus + " error:" + ret);
        } else if (ret == -12) {
            Logger.i(mName, "status change retry:" + VE.STATUS_NAME[mTransformStatus]);
            mTargetStatus = preTargetStatus;
            mTransformStatus = tmpTranStatus;
            message.addFinishCount(-1);
            asyncCommand(message);
        } else {
            // Each step that returns 0 is recorded, and onStatusChanged sets the next step, or 0
            // once the target is reached. Without sub elements, 1 to 4 runs step 3 then step 4 in
            // this loop and returns 0.
            while (true) {
                if (ret != 0)
                    break;
                ret = onStatusChanged(mTransformStatus);
                if (ret != 0)
                    break;
                int next = mTransformStatus;
                if (next == 0)
                    break;
                ret = onTransformStatus(next, params);
            }

            // target not reached yet, keep the message until it is
            if (mTargetStatus != 0 && mStatus != mTargetStatus) {
                if (TaskRunner().type() == 0)
                    mProcessingQueue.queue(message);
                ret = -10;
            }
        }

        TaskRunner().unlock();

        return ret;
    }

    @Override
    public int changeKVSetContent(KVSet kvSet, int key, Object value) {
        int ret = -7;

        if (key == 40) {
            // The value must be an Integer; for keys 40 and 41 its bits are added to or removed
            // from mUsage.
            int usage = (int)value;
            mUsage |= usage;
            ret = -11;
        } else if (key == 41) {
            int usage = (int)value;
            mUsage &= ~usage;
            ret = -11;
        }

        // The same key and value are set on every sub element's config, so the usage change
        // spreads down the tree; other keys return -7.
        if (ret == -11) {
            for (Element ele : mSubElements) {
                ele.config().set(key, value);
            }
            ret = 0;
        }

        return ret;
    }

    @Override
    public <T> T getKVSetContent(KVSet kvSet, int key) {
        Object value = null;

        // Returns the first non-null value among the sub elements in order, or null if none has
        // one.
        for (Element ele : mSubElements) {
            value = ele.config().get(key);
            if (value != null)
                break;
        }

        return (T)value;
    }

    public void setUsage(int flag) {
        Logger.i(mName, "set usage:" + Integer.toHexString(flag));
        // Replaces every usage bit, unlike enableUsage and disableUsage, which change one bit.
        mUsage = flag;
    }

    public void enableUsage(int bit) {
        mUsage = VE.flagOn(mUsage, bit);
    }

    public void disableUsage(int bit) {
        mUsage = VE.flagOff(mUsage, bit);
    }

    public void setEventObserver(MessageHandler observer) {
        mEventObserver = observer;
    }

    public final void enableLog(int dir, boolean enable) {
        // dir must be 0 or 1, or the array access throws.
        mLogOn[dir] = enable;
    }

    protected void logInput(String content) {
        if (mLogOn[0])
            Logger.i(mName, content);
    }

    protected void logOutput(String content) {
        if (mLogOn[1])
            Logger.i(mName, content);
    }

    protected int onRelease() {
        releasePort();

        clearMessage();
        return 0;
    }

    protected int releasePort() {
        for (DataPort port : mInPorts) {
            // Only ports owned by this element are freed; shared ports are just dropped from the
            // lists.
            if (port.owner() == this)
                port.free();
        }
        mInPorts.clear();

        for (DataPort port : mOutPorts) {
            if (port.owner() == this)
                port.free();
        }
        mOutPorts.clear();

        return 0;
    }

    protected void onError(int code, String msg) {
        // A stored code and message override the arguments and are reset after use.
        if (mErrorCode != 0) {
            code = mErrorCode;
            mErrorCode = 0;
        }

        if (mErrorMsg != null) {
            msg = mErrorMsg;
            mErrorMsg = null;
        }

        Logger.e(mName, "VEError:" + code + " from:" + mName + " msg:" + msg);
        // Usage bit 3 marks the error, letting onChangeStatus accept a release that overrides a
        // running change.
        mUsage = VE.flagOn(mUsage, 3);

        // The text goes at key 17 and the code at key 38, the keys onError(KVSet) reads.
        mObserverPool.notify(this, 4114,
                new KVSet().set(17, mName + "[error]:" + msg)
                .set(38, code));
    }

    protected void onError(KVSet err) {
        int code = err.get(38, 0);
        String msg = err.get(17, "unknow");
        Logger.e(mName, "VEError:" + code + " from:" + mName + " msg:" + msg);
        mUsage = VE.flagOn(mUsage, 3);
        mObserverPool.notify(this, 4114, err);
    }

    protected int onSubStatusChanged(Element subEle, int toStatus, KVSet params) {
        Logger.i(mName, subEle.name() + " sub status changed to " + VE.STATUS_NAME[toStatus]);
        // A sub element reporting status 0 is refused with -1.
        if (toStatus == 0)
            return -1;

        // Statuses 6 and 7 are not counted, and nothing is counted while no change is in progress.
        if ((toStatus == 6) || (toStatus == 7) || mTargetStatus == 0)
            return 0;

        TaskRunner().lock();
        int target;
        if (mSubStatusCount == null)
            mSubStatusCount = new int[9];

        mSubStatusCount[toStatus]++;
        //all sub status changed to current external command
        if (mTransformStatus == toStatus && mSubStatusCount[toStatus] == mSubElements.size()
                && (toStatus != 3 || portReady(1))) {
            Logger.i(mName, "all sub elements status changed to " + VE.STATUS_NAME[toStatus] + " done");
            mSubStatusCount[toStatus] = 0;
            onStatusChanged(toStatus);
        }

        // A sub element that is short of the target is sent on; with target 4, a sub element
        // reporting 3 is asked to move to 4.
        target = nextStatus(true, toStatus, mTargetStatus);
        if (target != 0 && toStatus != mTargetStatus) {
            subEle.changeStatus(target, 1);
        }

        TaskRunner().unlock();
        return 0;
    }
}
