/*
 * Turns a CS response that carries a batch of ImCommonInfo entries into timing records. It
 * serialises them to a JSON array of strings and hands that list, with result.secondInt_, to a
 * ReportRunnable on the thread pool. Every method reads response and result, which
 * CsResponseHandler.onBind sets, so binding must come first.
 */
package app.message.handler;

import app.socket.ThreadPoolManager;
import app.trace.TraceRecord;
import app.util4.VivoLog;

import com.vivo.im.pb.ImCommonInfo;
import com.vivo.im.pb.ImMsgBatch;
import com.vivo.im.pb.MixedMessage;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

import java.util.LinkedList;
import java.util.List;

import log.ImLogger;

import org.json.JSONArray;

public final class ContextResponseHandler extends CsResponseHandler<MixedMessage> {
    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        // The type comes from the bound result, not from the envelope argument, so it reflects
        // whatever onBind last stored.
        return this.result.secondInt_;
    }

    @Override
    public final void handle(ChatMessage message) {
        ImMsgBatch imMsgBatch;
        // A null batch is replaced by ImMsgBatch.DEFAULT_INSTANCE before the null check below.
        imMsgBatch = this.response.u;
        if (imMsgBatch == null) {
            imMsgBatch = ImMsgBatch.DEFAULT_INSTANCE;
        }
        LinkedList<TraceRecord> records = new LinkedList();
        if (imMsgBatch == null) {
            ImLogger.logWarning("CurrentContext", "received currentContext is null");
        } else {
            List<ImCommonInfo> items = imMsgBatch.items_;
            if (items != null) {
                for (ImCommonInfo info : items) {
                    TraceRecord record = new TraceRecord();
                    // Fields map by position: pkgName_ to nodeName, version_ to methodName,
                    // timeStamp_ to startTime and duration_ to endTime.
                    record.nodeName = info.pkgName_;
                    record.methodName = info.version_;
                    record.startTime = info.timeStamp_;
                    record.endTime = info.duration_;
                    // For the client_request node only, endTime is replaced by the current local
                    // time instead of the received duration_.
                    if ("client_request".equals(record.nodeName)) {
                        record.endTime = System.currentTimeMillis();
                    }
                    VivoLog.debug("Cost", record.toString());
                    records.add(record);
                }
            }
        }
        String str = "";
        // Each record is added as its toString() text, so the report holds an array of strings.
        // Any exception leaves str as the empty string.
        try {
            JSONArray jsonArray = new JSONArray();
            for (TraceRecord cost : records) {
                if (cost != null) {
                    jsonArray.put(cost.toString());
                }
            }

            str = jsonArray.toString();
        } catch (Exception e) {
        }

        // The code handed to the report is secondInt_, the same value getType returns.
        int i = this.result.secondInt_;
        ThreadPoolManager.getInstance();
        ReportRunnable runnable = new ReportRunnable(i, str);
        // Reporting runs on the pool, so handle returns without waiting for it.
        ThreadPoolManager.execute(runnable);
        VivoLog.debug("RpcHttpReceiver", "costListStr: " + str);
    }

    @Override
    public final String getTag(ProtoEnvelope protoMessage) {
        return null;
    }

    @Override
    public final String getName(ProtoEnvelope protoMessage) {
        return String.valueOf(this.result.firstInt_);
    }
}
