/*
 * Builds and shows a contact-card dialog for a staff member of a nearby store, and saves that
 * staff member's QR code image when asked. showDialog creates an ImageSaveHelper with this manager
 * as its listener. It then builds an anonymous OperationDialogWithClose whose getCustomView fills
 * the layout from dialogData: four icon items made by createItemView, the name, the phone number,
 * the store name and the QR image. The static loadDataWithPermission passes the QR code URL to
 * that helper, first asking for storage write permission below Android 13. The helper's save
 * result comes back through showMessage as a toast. The presenter exists only after showDialog has
 * run, so any save requested before that is skipped by the safe call.
 */
package app.callback

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import app.dimen.ResourceUtils
import app.image2.ImageSaveHelper
import app.image3.NetImageLoader
import app.service2.NearbyStoreBean
import app.stats.VivoDataReportUtils
import com.torviria.core.utils.VLogUtils
import com.vivo.space.component.R as ComponentR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceNearbyVchatDialogBinding
import com.vivo.space.service.widget.ServiceNearbyVChatDialogView
import app.anim.OperationDialogWithClose
import permission3.PermissionManager

class NearbyVChatDialogManager(
    val context: Context?,
    val dialogData: NearbyStoreBean.ExperienceStore2?
) : ImageSaveHelper.MessageListener {

    /**
     * Replaced on every showDialog call that gets past the already-showing guard; while it is
     * null, the saves in loadDataWithPermission do nothing.
     */
    private var presenter: ImageSaveHelper? = null
    /**
     * Kept so that calling showDialog again while this dialog is still on screen returns early
     * instead of opening a second one.
     */
    private var dialog: OperationDialogWithClose? = null
    @SuppressLint("InflateParams")
    fun createItemView(bizCardElement2: NearbyStoreBean.ExperienceStore2.BizCardElement2?): View {
        val nameView: View = LayoutInflater.from(context)
            .inflate(R.layout.space_service_nearby_vchat_dialog_item, null, false)
        val imageView = nameView.findViewById<SpaceImageView>(R.id.item_image)
        val textView = nameView.findViewById<SpaceTextView>(R.id.item_text)
        if (LibExtendHelper.isContextNightMode(context)) {
            NetImageLoader.display(
                context,
                imageView,
                bizCardElement2?.elementDarkIcon
            )
        } else {
            NetImageLoader.display(
                context,
                imageView,
                bizCardElement2?.elementLightIcon
            )
        }
        textView?.text = bizCardElement2?.elementName
        return nameView
    }

    @SuppressLint("NonConstantResourceId")
    fun showDialog() {
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        // Each shown dialog gets a new helper, registered with this manager so that a finished
        // save reaches showMessage.
        presenter = ImageSaveHelper()
        presenter?.setListener(this)
        // Reports a trace event with an empty parameter map every time a new dialog is built.
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "012|029|02|077", HashMap<String, String?>()
        )
        // The context is held as an Activity so the finishing and destroyed check can run before
        // show.
        val activity = context as Activity?
        dialog = object : OperationDialogWithClose(context) {
            @SuppressLint("ClickableViewAccessibility")
            override fun getCustomView(): View {
                val binding = SpaceServiceNearbyVchatDialogBinding.inflate(layoutInflater)
                val servicehNearbyVchatDialogView: ServiceNearbyVChatDialogView? = binding.root as? ServiceNearbyVChatDialogView
                // Items are placed only when exactly four elements arrive, one per fixed slot in
                // list order. Any other count, or a null list, leaves all four slots empty.
                val bizCardElements = dialogData!!.getBizCardElements()
                if (bizCardElements != null) {
                    if (bizCardElements.size == 4) {
                        servicehNearbyVchatDialogView?.getViewIdOne()?.run {
                            addView(createItemView(bizCardElements[0]))
                        }
                        servicehNearbyVchatDialogView?.getViewIdTwo()?.run {
                            addView(createItemView(bizCardElements[1]))
                        }
                        servicehNearbyVchatDialogView?.getViewIdThree()?.run {
                            addView(createItemView(bizCardElements[2]))
                        }
                        servicehNearbyVchatDialogView?.getViewIdFour()?.run {
                            addView(createItemView(bizCardElements[3]))
                        }
                    }
                }
                val name = dialogData.getEmployeeInfo().getEmployeeName()
                // A name longer than five characters switches the phone row to a vertical stack,
                // with the number centred and no left margin. For example, a 6-character name
                // stacks. A 5-character or null name keeps the horizontal row, with the number
                // left-aligned after a dp4 margin.
                if (name != null && name.length > 5) {
                    servicehNearbyVchatDialogView?.phoneNumberView?.run {
                        val layoutParams = layoutParams as LinearLayout.LayoutParams
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                        this.layoutParams = layoutParams
                    }
                    servicehNearbyVchatDialogView?.getPhoneLayout()?.orientation =
                        LinearLayout.VERTICAL
                    servicehNearbyVchatDialogView?.getPhoneLayout()?.gravity = Gravity.CENTER_VERTICAL
                    servicehNearbyVchatDialogView?.getPhoneNumberLayout()?.run {
                        val layoutParams = layoutParams as LinearLayout.LayoutParams
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams.leftMargin = 0
                        this.layoutParams = layoutParams
                    }
                } else {
                    servicehNearbyVchatDialogView?.phoneNumberView?.run {
                        val layoutParams = layoutParams as LinearLayout.LayoutParams
                        layoutParams.gravity = Gravity.CENTER_VERTICAL
                        this.layoutParams = layoutParams
                    }
                    servicehNearbyVchatDialogView?.getPhoneLayout()?.orientation =
                        LinearLayout.HORIZONTAL
                    servicehNearbyVchatDialogView?.getPhoneLayout()?.gravity =
                        Gravity.CENTER_HORIZONTAL
                    servicehNearbyVchatDialogView?.getPhoneNumberLayout()?.run {
                        val layoutParams = layoutParams as LinearLayout.LayoutParams
                        layoutParams.gravity = Gravity.LEFT
                        layoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(
                            com.vivo.space.lib.R.dimen.dp4,
                            this@NearbyVChatDialogManager.context
                        )
                        this.layoutParams = layoutParams
                    }
                }
                val vchatLayout = servicehNearbyVchatDialogView?.getVchatLayout()
                // Long presses on the chat area go to a LongClickHandler built from this manager.
                vchatLayout?.setOnLongClickListener(LongClickHandler(this@NearbyVChatDialogManager))
                // The QR image is loaded from the connect-me code URL, the same URL that
                // loadDataWithPermission saves.
                NetImageLoader.display(
                    context,
                    servicehNearbyVchatDialogView?.qrImage,
                    dialogData.getEmployeeInfo().getConnectMeCodeUrl()
                )
                val nameUrl = dialogData.getEmployeeInfo().getEmployeeName()
                if (nameUrl != null) {
                    servicehNearbyVchatDialogView?.nameView?.run {
                        text = nameUrl
                    }
                }
                val phoneNumber = dialogData.getEmployeeInfo().getMobile()
                if (phoneNumber != null) {
                    servicehNearbyVchatDialogView?.phoneNumberView?.run {
                        text = phoneNumber
                    }
                }
                // The store's name is shown in the address view. Each text field is set only when
                // its value is non-null, so a null value keeps the layout's own text.
                val address = dialogData.getName()
                if (address != null) {
                    servicehNearbyVchatDialogView?.addressView?.run {
                        text = address
                    }
                }
                return binding.root
            }

            // Nothing further is done with the close button after it is bound.
            override fun onCloseButtonBound(image: ImageButton) {}
        }
        // The dialog is not shown when the activity is finishing or destroyed. Any exception from
        // the check or from show is logged, not rethrown.
        try {
            if (!activity!!.isFinishing && !activity.isDestroyed) {
                dialog?.show()
            }
        } catch (e: Exception) {
            VLogUtils.d("VOperationDialogManager", "showDialogWithoutFragment error $e")
        }
    }

    override fun showMessage(msg: String) {
        // Shows the fixed save-success string whatever text msg carries.
        val tip: String = ResourceUtils.getString2(ComponentR.string.space_component_image_save_successed)
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun loadDataWithPermission(activity: NearbyVChatDialogManager?) {
            val sdk: Int = Build.VERSION.SDK_INT
            val dialogData = activity!!.dialogData
            if (sdk < Build.VERSION_CODES.TIRAMISU) {
                val context = activity.context
                if (!PermissionManager.isPermissionGranted(
                        context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    if (context is Activity) {
                        ActivityCompat.requestPermissions(
                            context,
                            arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1001
                        )
                    }
                } else {
                    activity.presenter?.saveFromUrl(dialogData!!.getEmployeeInfo().getConnectMeCodeUrl())
                }
            } else {
                activity.presenter?.saveFromUrl(dialogData!!.getEmployeeInfo().getConnectMeCodeUrl())
            }
        }
    }
}
