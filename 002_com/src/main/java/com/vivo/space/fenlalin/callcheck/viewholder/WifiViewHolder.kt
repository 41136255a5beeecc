/*
 * Binds one Wi-Fi status row from a WifiBean. The nested factory inflates the row layout into this
 * holder. onBind then puts the row in one of two states: connected (name, status text and a signal
 * icon chosen by level) or error (error text and error icon only). Views are looked up lazily once
 * and reused on every later bind of the recycled holder.
 */
package com.vivo.space.fenlalin.callcheck.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.dimen.ResourceUtils
import app.anim.SheetController
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.data.WifiBean
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView

class WifiViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {

    private val connectText by lazy { itemView.findViewById<TextView>(R.id.wlan_connect) }
    private val signalIcon by lazy { itemView.findViewById<ImageView>(R.id.wifi_icon) }
    private val nameText by lazy { itemView.findViewById<ComCompleteTextView>(R.id.wlan_name) }

    private val errorText : TextView by lazy { itemView.findViewById<TextView>(R.id.space_hardware_error) }

    companion object {
        const val TYPE_WIFI = 0
    }

    override fun onBind(position: Int, data: Any?) {
        // Any payload that is not a WifiBean, null included, hides the whole row and binds
        // nothing.
        if (data !is WifiBean) {
            itemView.visibility = View.GONE
            return
        }
        val wifiLevel = data.wifiLevel
        val wlanConnect = data.wlanConnect
        val wlanName = data.wlanName
        connectText.text = data.wlanConnect

        LogUtils.debug("WifiViewHolder", "wifiLevel=$wifiLevel")
        LogUtils.debug("WifiViewHolder", "wlanName=$wlanName")
        LogUtils.debug("WifiViewHolder", "wlanConnect=$wlanConnect")

        // A row counts as connected only when the status text exactly equals the localized connect
        // string. Any other text, null included, takes the error branch.
        val isConnect =
            data.wlanConnect == ResourceUtils.getString2(R.string.space_hardware_wifi_connect)

        if (isConnect){
            nameText.text = data.wlanName
            nameText.visibility = View.VISIBLE
            connectText.visibility = View.VISIBLE
            errorText.visibility = View.GONE
            // Levels 0 to 3 map to the lever1 to lever4 drawables, so level 2 shows lever3. Any
            // other value leaves the icon's current image in place.
            when (wifiLevel) {
                0 -> signalIcon.setImageResource(R.drawable.space_hardware_wifi_lever1)
                1 -> signalIcon.setImageResource(R.drawable.space_hardware_wifi_lever2)
                2 -> signalIcon.setImageResource(R.drawable.space_hardware_wifi_lever3)
                3 -> signalIcon.setImageResource(R.drawable.space_hardware_wifi_lever4)
            }
            (itemView as? SheetController)?.release()
        }else {
            nameText.visibility = View.GONE
            signalIcon.setImageResource(R.drawable.space_hardware_wifi_err)
            connectText.visibility = View.GONE
            errorText.visibility = View.VISIBLE
        }
    }

    object WifiViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            // With attachToRoot false, the row gets the parent's layout params but is left for the
            // RecyclerView to attach.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_hardware_data_wifi, parent, false)
            return WifiViewHolder(view)
        }

        /**
         * Reports WifiBean as the payload class this factory handles.
         */
        override fun getPayloadClass(): Class<*> = WifiBean::class.java
    }


}
