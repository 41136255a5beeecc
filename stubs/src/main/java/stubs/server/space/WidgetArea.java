package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The home-screen widgets' server: the cards of each widget type (phoneService, playSkill), seeded
 * from space/entries/widgets.json, and the cards each widget reports as clicked. The member widget
 * shows the figures of the member whose openid it sends, while that member is signed in
 * (AccountArea), in the card of space/entries/member_widget.json. The all-constants config that
 * the self-check job fetches in the background holds the constants of space/entries/config.json
 * (the home's pull refresh, the sites that get the app's cookies, the hosts besides its own whose
 * pages it loads) and lists the new product banner
 * videos, encrypted with the app's config key (that file's gcmKey). The new product popup's calls (popup.example)
 * go on to NewProductArea.
 */
public final class WidgetArea implements Area {

    private final Map<String, JsonArray> cards = new HashMap<>();
    private final Map<String, List<Integer>> clicked = new HashMap<>();
    /** The new product popup that the app's self-check job and download service fetch. */
    private final NewProductArea newProducts = new NewProductArea();
    private final JsonObject memberCard = Call.seed("space/entries/member_widget.json").getAsJsonObject();

    public WidgetArea() {
        JsonObject seed = Call.seed("space/entries/widgets.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> type : seed.entrySet()) {
            cards.put(type.getKey(), type.getValue().getAsJsonArray());
        }
    }

    @Override
    public synchronized boolean answer(Call call) throws Exception {
        if (call.is("config.example", "/constants/config/all")) {
            // The constants of space/entries/config.json (the home's pull refresh, rec_page_down_refresh, on)
            JsonObject config = Call.seed("space/entries/config.json").getAsJsonObject().getAsJsonObject("constants").deepCopy();
            config.addProperty("new_product_banner_video_list", newProducts.bannerVideos().toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("data", encrypt(config.toString()));
            call.json(answer);
            return true;
        }
        if (call.is("api.example", "/v2/negativeOneScreen/getMemberWidget")) {
            member(call);
            return true;
        }
        if (!call.is("api.example", "/v2/negativeOneScreen/getComponentByType")) {
            return newProducts.answer(call);
        }
        String type = call.param("componentType", "");
        if (call.body.has("clickedFilterInfos") && call.body.get("clickedFilterInfos").isJsonArray()) {
            for (JsonElement info : call.body.getAsJsonArray("clickedFilterInfos")) {
                int id = info.getAsJsonObject().get("contentId").getAsInt();
                List<Integer> ids = clicked.computeIfAbsent(type, key -> new ArrayList<>());
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("componentType", type);
        data.add("contentList", cards.getOrDefault(type, new JsonArray()).deepCopy());
        data.addProperty("canClear", false);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("data", data);
        answer.addProperty("msg", "");
        call.json(answer);
        return true;
    }

    /**
     * The member card of a signed-in member: their name, and their experience in the card's
     * experience entry; anyone else gets login false.
     */
    private void member(Call call) throws Exception {
        String openid = call.body.has("openid") ? call.body.get("openid").getAsString() : "";
        AccountArea.Account account = SpaceServer.start().area(AccountArea.class).byOpenid(openid);
        JsonObject data = new JsonObject();
        if (account == null || account.token == null) {
            data.addProperty("login", false);
        } else {
            data = memberCard.deepCopy();
            data.addProperty("login", true);
            data.addProperty("title", account.nickName);
            JsonObject xp = data.getAsJsonObject("xpEntry");
            xp.addProperty("name", String.format(xp.get("name").getAsString(), account.experience));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("data", data);
        answer.addProperty("msg", "");
        call.json(answer);
    }

    /** AES/GCM with the config key: the 12-byte nonce, then the cipher text and its tag, in base64. */
    private static String encrypt(String text) throws Exception {
        byte[] key = Base64.getDecoder().decode(Call.seed("space/entries/config.json").getAsJsonObject().get("gcmKey").getAsString());
        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[nonce.length + sealed.length];
        System.arraycopy(nonce, 0, out, 0, nonce.length);
        System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /** The content ids of the cards that the widget of this type reported as clicked. */
    public synchronized List<Integer> clicked(String type) {
        return new ArrayList<>(clicked.getOrDefault(type, new ArrayList<>()));
    }
}
