/*
 * Runs one recommendation inference with the TensorFlow Lite interpreter supplied by
 * ShopDetailRecommendAIHelper and answers the page's callback with JSON. The helper also supplies
 * the output lengths, the index joining and the JSON format, while AiModelConfig supplies the
 * phone and part id strings that are combined with each output and its top-N count. A missing
 * interpreter or any exception yields the helper's code -1 JSON. Completed and failed runs are
 * reported through AiModelUtils with the connection's name and length.
 */
package app.web.jsbridge;

import app.connection2.Connection2;
import app.recommend2.ShopDetailRecommendAIHelper;
import aimodel.AiModelConfig;
import aimodel.AiModelUtils;
import com.vivo.space.web.widget.HtmlWebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class AiRecommendInferRunnable implements Runnable {
    public final HtmlWebView webView;
    public final String callbackId;
    public final float[][][] inputData;
    public final int phoneTopN, partTopN;
    public final Connection2 reportInfo;
    public final float[] features;

    public AiRecommendInferRunnable(HtmlWebView webView, String callbackId, float[][][] inputData, int phoneTopN, int partTopN, Connection2 reportInfo, float[] features) {
        this.webView = webView;
        this.callbackId = callbackId;
        this.inputData = inputData;
        this.phoneTopN = phoneTopN;
        this.partTopN = partTopN;
        this.reportInfo = reportInfo;
        this.features = features;
    }

    @Override
    public final void run() {
        float[][][] input = inputData;
        int phoneN = phoneTopN;
        int partN = partTopN;
        Connection2 report = reportInfo;
        float[] sampleFeature = features;
        // A null interpreter means the page gets code -1 with empty id strings, and no run is
        // reported in that case.
        org.tensorflow.lite.Interpreter mInterpreter2 = ShopDetailRecommendAIHelper.getInstance().getInterpreter(true);

        if (mInterpreter2 == null) {
            webView.callJs(callbackId, null, ShopDetailRecommendAIHelper.getInstance().buildOutputJson(-1, "", ""));
        } else {
            try {
                // The interpreter writes into these [1][length] arrays, keyed by output index: 0
                // for phones, 1 for parts. The second dimension comes from the helper.
                int outPhoneLength = ShopDetailRecommendAIHelper.getInstance().getOutputPhoneLength();
                int outPartLength = ShopDetailRecommendAIHelper.getInstance().getOutputPartLength();
                int[][] phone_output = new int[1][outPhoneLength];
                int[][] part_output = new int[1][outPartLength];
                Map<Integer, Object> outputs2 = new HashMap<>();
                outputs2.put(0, phone_output);
                outputs2.put(1, part_output);
                // 执行推理
                long startTime = System.currentTimeMillis();
                mInterpreter2.runForMultipleInputsOutputs(input, outputs2);
                long diff = System.currentTimeMillis() - startTime;
                phone_output = (int[][]) outputs2.get(0);
                part_output = (int[][]) outputs2.get(1);
                // 推理完成, phone_output 和 part_output 包含了推理结果
                String phone_ids = AiModelConfig.getInstance().getString("shop_detail_recommend.AI_NEW_PHONE_SKUIDS", "");
                String part_ids = AiModelConfig.getInstance().getString("shop_detail_recommend.AI_NEW_PART_SKUIDS", "");
                String pids = ShopDetailRecommendAIHelper.getInstance().joinIndices(phone_output, phoneN, phone_ids);
                String spids = ShopDetailRecommendAIHelper.getInstance().joinIndices(part_output, partN, part_ids);
                String finalSkuIds = ShopDetailRecommendAIHelper.getInstance().buildOutputJson(0, pids, spids);
                webView.callJs(callbackId, null, finalSkuIds);
                // Success is reported with status "0", the sample features as text and the
                // measured time. This happens after callJs, so the page is answered first.
                AiModelUtils.reportModelRun(report.getName(), report.getLength() + "", "0", Arrays.toString(sampleFeature), diff + "", "");
            } catch (Exception e) {
                // On failure the run is reported with "-1", a time of 0 and the message, and the
                // page receives buildOutputJson with code -1.
                webView.callJs(callbackId, null, ShopDetailRecommendAIHelper.getInstance().buildOutputJson(-1, "", ""));
                AiModelUtils.reportModelRun(report.getName(), report.getLength() + "", "-1", Arrays.toString(sampleFeature), 0 + "", e.getMessage());
            }
        }
    }
}
