/*
 * Resolves string keys to drawable resource ids through a table that the constructor fills once,
 * inside a singleton created on first use. Most keys are the drawable names themselves, plus
 * dark-theme variants and order-status text labels that alias existing icons. getIconRes is the
 * only way to read the table, and it returns -1 for anything it cannot resolve, so a caller must
 * treat -1 as no icon.
 */
package service.icon;

import android.text.TextUtils;

import com.vivo.space.service.R;

import java.util.Hashtable;

public final class ServiceIconMap {
    /**
     * Hashtable locks on each get and put; the constructor is the only place that writes the
     * table, so after construction it is only read.
     */
    private Hashtable<String, Integer> iconMap;

    /**
     * The holder class loads on the first getInstance call, and class initialization runs the
     * constructor exactly once without explicit locking.
     */
    private static final class InstanceHolder {
        private static final ServiceIconMap INSTANCE = new ServiceIconMap();
    }

    public static ServiceIconMap getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * For example "space_service_forum_rec" gives R.drawable.space_service_forum_rec, while a key
     * with no entry, such as "unknown", falls through to -1.
     */
    public final int getIconRes(String key) {
        // The emptiness check must come first: TextUtils.isEmpty treats null as empty, and
        // Hashtable.get throws NullPointerException on a null key.
        if (!TextUtils.isEmpty(key)) {
            Integer iconRes = this.iconMap.get(key);
            // Unboxing happens only after the null check, because a key with no entry gives null
            // and calling intValue on it would throw.
            return iconRes != null ? iconRes.intValue() : -1;
        }
        return -1;
    }

    /**
     * The constructor is package-private, so code in service.icon could build a second,
     * independent table; code anywhere else must go through getInstance.
     */
    ServiceIconMap() {
        // The initial capacity of 16 is far below the number of entries added below, so the table
        // rehashes more than once while it fills; this cost is paid only at construction.
        Hashtable<String, Integer> hashtable = new Hashtable<>(16);
        this.iconMap = hashtable;
        // Most entries below map a key string to the drawable of the same name, so adding an icon
        // means adding its drawable and a matching put here.
        hashtable.put("space_service_customer_online_service", Integer.valueOf(R.drawable.space_service_customer_online_service));
        this.iconMap.put("space_service_apply_after_sale", Integer.valueOf(R.drawable.space_service_apply_after_sale));
        this.iconMap.put("space_service_free_screen_protector", Integer.valueOf(R.drawable.space_service_free_screen_protector));
        this.iconMap.put("space_service_forum_rec", Integer.valueOf(R.drawable.space_service_forum_rec));
        this.iconMap.put("space_service_forum_mygift", Integer.valueOf(R.drawable.space_service_forum_mygift));
        this.iconMap.put("space_service_forum_history", Integer.valueOf(R.drawable.space_service_forum_history));
        this.iconMap.put("space_service_forum_question", Integer.valueOf(R.drawable.space_service_forum_question));
        // The _dark keys name separate drawables for dark appearance; which of the two keys gets
        // looked up is up to the string the caller passes.
        this.iconMap.put("space_service_forum_rec_dark", Integer.valueOf(R.drawable.space_service_forum_rec_dark));
        this.iconMap.put("space_service_forum_mygift_dark", Integer.valueOf(R.drawable.space_service_forum_mygift_dark));
        this.iconMap.put("space_service_forum_history_dark", Integer.valueOf(R.drawable.space_service_forum_history_dark));
        this.iconMap.put("space_service_forum_question_dark", Integer.valueOf(R.drawable.space_service_forum_question_dark));
        this.iconMap.put("space_service_center_header", Integer.valueOf(R.drawable.space_service_center_header));
        // Repair, policy and store entries; each key again equals the drawable name, and a
        // misspelled key here or at the call site gives -1 at lookup rather than an error.
        this.iconMap.put("space_service_repair_appointment", Integer.valueOf(R.drawable.space_service_repair_appointment));
        this.iconMap.put("space_service_repair_post", Integer.valueOf(R.drawable.space_service_repair_post));
        this.iconMap.put("space_service_repair_price", Integer.valueOf(R.drawable.space_service_repair_price));
        this.iconMap.put("space_service_repair_progress", Integer.valueOf(R.drawable.space_service_repair_progress));
        this.iconMap.put("space_service_service_policy", Integer.valueOf(R.drawable.space_service_service_policy));
        this.iconMap.put("space_service_store_lookup", Integer.valueOf(R.drawable.space_service_store_lookup));
        this.iconMap.put("space_service_remote_assistance", Integer.valueOf(R.drawable.space_service_remote_assistance));
        this.iconMap.put("space_service_maintain_mode", Integer.valueOf(R.drawable.space_service_maintain_mode));
        this.iconMap.put("space_service_cleanup_space", Integer.valueOf(R.drawable.space_service_cleanup_space));
        this.iconMap.put("space_service_lookup_mobile", Integer.valueOf(R.drawable.space_service_lookup_mobile));
        this.iconMap.put("space_service_mobile_butler", Integer.valueOf(R.drawable.space_service_mobile_butler));
        this.iconMap.put("space_service_mobile_detect", Integer.valueOf(R.drawable.space_service_mobile_detect));
        this.iconMap.put("space_service_phone_recharge", Integer.valueOf(R.drawable.space_service_phone_recharge));
        this.iconMap.put("space_service_usage_skills", Integer.valueOf(R.drawable.space_service_usage_skills));
        this.iconMap.put("space_service_user_manual", Integer.valueOf(R.drawable.space_service_user_manual));
        this.iconMap.put("space_service_carving_customization", Integer.valueOf(R.drawable.space_service_carving_customization));
        this.iconMap.put("space_service_common_qa", Integer.valueOf(R.drawable.space_service_common_qa));
        this.iconMap.put("space_service_experience_shop", Integer.valueOf(R.drawable.space_service_experience_shop));
        this.iconMap.put("space_service_flow_free", Integer.valueOf(R.drawable.space_service_flow_free));
        this.iconMap.put("space_service_replace_with_old_one", Integer.valueOf(R.drawable.space_service_replace_with_old_one));
        this.iconMap.put("space_service_v_alliance", Integer.valueOf(R.drawable.space_service_v_alliance));
        // Order-status icons can be reached both by these resource-style keys and by the text
        // labels that follow.
        this.iconMap.put("space_service_order_floor_unpaid_icon", Integer.valueOf(R.drawable.space_service_order_floor_unpaid_icon));
        this.iconMap.put("space_service_order_floor_unreceived_icon", Integer.valueOf(R.drawable.space_service_order_floor_unreceived_icon));
        this.iconMap.put("space_service_order_floor_unevaluated_icon", Integer.valueOf(R.drawable.space_service_order_floor_unevaluated_icon));
        this.iconMap.put("space_service_order_floor_rejected_icon", Integer.valueOf(R.drawable.space_service_order_floor_rejected_icon));
        this.iconMap.put("space_service_order_floor_wait_deliver_icon", Integer.valueOf(R.drawable.space_service_order_floor_wait_deliver_icon));
        // These text-label keys point at the same drawables as the order_floor keys above, so an
        // order-status label string can be looked up as is; a label that differs by even one
        // character returns -1.
        this.iconMap.put("待付款", Integer.valueOf(R.drawable.space_service_order_floor_unpaid_icon));
        this.iconMap.put("待收货", Integer.valueOf(R.drawable.space_service_order_floor_unreceived_icon));
        this.iconMap.put("待评价", Integer.valueOf(R.drawable.space_service_order_floor_unevaluated_icon));
        // The key contains a slash and is matched as one literal string, not as a path.
        this.iconMap.put("退款/售后", Integer.valueOf(R.drawable.space_service_order_floor_rejected_icon));
        this.iconMap.put("待发货", Integer.valueOf(R.drawable.space_service_order_floor_wait_deliver_icon));
        // Shopping icons come in light and _dark pairs, each pointing at its own drawable.
        this.iconMap.put("space_service_shopping_fenqi", Integer.valueOf(R.drawable.space_service_shopping_fenqi));
        this.iconMap.put("space_service_shopping_baohu", Integer.valueOf(R.drawable.space_service_shopping_baohu));
        this.iconMap.put("space_service_shopping_huanxin", Integer.valueOf(R.drawable.space_service_shopping_huanxin));
        this.iconMap.put("space_service_shopping_gexing", Integer.valueOf(R.drawable.space_service_shopping_gexing));
        this.iconMap.put("space_service_shopping_fenqi_dark", Integer.valueOf(R.drawable.space_service_shopping_fenqi_dark));
        this.iconMap.put("space_service_shopping_baohu_dark", Integer.valueOf(R.drawable.space_service_shopping_baohu_dark));
        this.iconMap.put("space_service_shopping_huanxin_dark", Integer.valueOf(R.drawable.space_service_shopping_huanxin_dark));
        this.iconMap.put("space_service_shopping_gexing_dark", Integer.valueOf(R.drawable.space_service_shopping_gexing_dark));
        // Self-floor icons: key, iqoo key, regular one to eight and self one to three, each with a
        // _dark twin further down.
        this.iconMap.put("space_service_self_floor_key1", Integer.valueOf(R.drawable.space_service_self_floor_key1));
        this.iconMap.put("space_service_self_floor_key2", Integer.valueOf(R.drawable.space_service_self_floor_key2));
        this.iconMap.put("space_service_iqoo_self_floor_key1", Integer.valueOf(R.drawable.space_service_iqoo_self_floor_key1));
        this.iconMap.put("space_service_iqoo_self_floor_key2", Integer.valueOf(R.drawable.space_service_iqoo_self_floor_key2));
        // Regular icons are numbered one to eight; a key outside that range, such as regular9,
        // resolves to -1.
        this.iconMap.put("space_service_self_floor_regular1", Integer.valueOf(R.drawable.space_service_self_floor_regular1));
        this.iconMap.put("space_service_self_floor_regular2", Integer.valueOf(R.drawable.space_service_self_floor_regular2));
        this.iconMap.put("space_service_self_floor_regular3", Integer.valueOf(R.drawable.space_service_self_floor_regular3));
        this.iconMap.put("space_service_self_floor_regular4", Integer.valueOf(R.drawable.space_service_self_floor_regular4));
        this.iconMap.put("space_service_self_floor_regular5", Integer.valueOf(R.drawable.space_service_self_floor_regular5));
        this.iconMap.put("space_service_self_floor_regular6", Integer.valueOf(R.drawable.space_service_self_floor_regular6));
        this.iconMap.put("space_service_self_floor_regular7", Integer.valueOf(R.drawable.space_service_self_floor_regular7));
        this.iconMap.put("space_service_self_floor_regular8", Integer.valueOf(R.drawable.space_service_self_floor_regular8));
        // Self icons run from self1 to self3; self4 would return -1.
        this.iconMap.put("space_service_self_floor_self1", Integer.valueOf(R.drawable.space_service_self_floor_self1));
        this.iconMap.put("space_service_self_floor_self2", Integer.valueOf(R.drawable.space_service_self_floor_self2));
        this.iconMap.put("space_service_self_floor_self3", Integer.valueOf(R.drawable.space_service_self_floor_self3));
        // These four _dark keys map to the same drawables as their light keys, unlike the regular
        // and self ones below, so they show one icon in both themes.
        this.iconMap.put("space_service_self_floor_key1_dark", Integer.valueOf(R.drawable.space_service_self_floor_key1));
        this.iconMap.put("space_service_self_floor_key2_dark", Integer.valueOf(R.drawable.space_service_self_floor_key2));
        this.iconMap.put("space_service_iqoo_self_floor_key1_dark", Integer.valueOf(R.drawable.space_service_iqoo_self_floor_key1));
        this.iconMap.put("space_service_iqoo_self_floor_key2_dark", Integer.valueOf(R.drawable.space_service_iqoo_self_floor_key2));
        // From here on, each _dark key maps to its own _dark drawable.
        this.iconMap.put("space_service_self_floor_regular1_dark", Integer.valueOf(R.drawable.space_service_self_floor_regular1_dark));
        this.iconMap.put("space_service_self_floor_regular2_dark", Integer.valueOf(R.drawable.space_service_self_floor_regular2_dark));
        this.iconMap.put("space_service_self_floor_regular3_dark", Integer.valueOf(R.drawable.space_service_self_floor_regular3_dark));
        this.iconMap.put("space_service_self_floor_regular4_dark", Integer.valueOf(R.drawable.space_service_self_floor_regular4_dark));
        this.iconMap.put("space_service_self_floor_regular5_dark", Integer.valueOf(R.drawable.space_service_self_floor_regular5_dark));
        this.iconMap.put("space_service_self_floor_regular6_dark", Integer.valueOf(R.drawable.space_service_self_floor_regular6_dark));
        this.iconMap.put("space_service_self_floor_regular7_dark", Integer.valueOf(R.drawable.space_service_self_floor_regular7_dark));
        this.iconMap.put("space_service_self_floor_regular8_dark", Integer.valueOf(R.drawable.space_service_self_floor_regular8_dark));
        this.iconMap.put("space_service_self_floor_self1_dark", Integer.valueOf(R.drawable.space_service_self_floor_self1_dark));
        this.iconMap.put("space_service_self_floor_self2_dark", Integer.valueOf(R.drawable.space_service_self_floor_self2_dark));
        this.iconMap.put("space_service_self_floor_self3_dark", Integer.valueOf(R.drawable.space_service_self_floor_self3_dark));
        // Floor one and floor two each have a light key and a dark key.
        this.iconMap.put("space_service_self_floor_one", Integer.valueOf(R.drawable.space_service_self_floor_one));
        // The dark drawable names for floor one and two end in _drak while the keys end in _dark,
        // so lookups use _dark and the resource references must keep _drak.
        this.iconMap.put("space_service_self_floor_one_dark", Integer.valueOf(R.drawable.space_service_self_floor_one_drak));
        this.iconMap.put("space_service_self_floor_two", Integer.valueOf(R.drawable.space_service_self_floor_two));
        this.iconMap.put("space_service_self_floor_two_dark", Integer.valueOf(R.drawable.space_service_self_floor_two_drak));
    }
}
