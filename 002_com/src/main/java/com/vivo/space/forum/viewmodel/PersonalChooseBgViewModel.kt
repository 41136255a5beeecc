/*
 * Lets a user choose a personal top background by loading the server's preset backgrounds,
 * uploading a cropped bitmap or a preset id, and cancelling a background that failed its check.
 * Each public method launches a coroutine in viewModelScope, calls the forum service, and reports
 * back only through the LiveData fields the UI observes. A cropped bitmap is first saved as a PNG
 * in the shared Pictures folder on the IO dispatcher, and its location is then resolved to a file
 * for a multipart upload. Server errors are logged and turned into toast text, with the server's
 * own toast preferred.
 */
package com.vivo.space.forum.viewmodel

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import app.media4.MediaUtils
import app.realname.SignedRequestParams
import app.util.AppUtils
import app.util3.FileIoUtil
import unnamed.PersonalItem
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumCropActivity
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.PersonalConfiguredBg
import com.vivo.space.forum.entity.PersonalTopBgBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class PersonalChooseBgViewModel : ViewModel() {

    companion object {
        private const val TAG = "PersonalChooseBgViewModel"
    }

    /**
     * Set only by getConfiguredBgs: EMPTY when the server returns no backgrounds, FAILED when the
     * response carries an error.
     */
    val loadState: MutableLiveData<LoadState> = MutableLiveData()
    val toastMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * When set, the first entry is always a blank PersonalItem placed ahead of the server items.
     */
    val bgs: MutableLiveData<List<PersonalItem>> = MutableLiveData()
    val topBg: MutableLiveData<PersonalTopBgBean> = MutableLiveData()

    /**
     * Filled only by cancelCheckFailedBg, separately from topBg.
     */
    val topBgResult: MutableLiveData<PersonalTopBgBean> = MutableLiveData()

    /**
     * 保存图片
     */
    private suspend fun saveCropImage(bitmap: Bitmap): String {
        // Returns a MediaStore content URI string when the target SDK is Q or higher, a plain file
        // path below Q, or an empty string if writing throws or the insert yields no URI.
        return withContext(Dispatchers.IO) {
            // From Q on, the folder is relative to shared storage, as RELATIVE_PATH expects;
            // before Q it is an absolute path under the public Pictures directory, both ending in
            // the app name.
            val folder = if (AppInfoUtils.getTargetSdkVersion() >= Build.VERSION_CODES.Q) {
                "${Environment.DIRECTORY_PICTURES}${File.separator}${ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_app_name_ch)}"
            } else {
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}${File.separator}${ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_app_name_ch)}"
            }
            val file = File(folder)
            if (!file.exists()) {
                file.mkdir()
            }
            // A millisecond timestamp gives repeated saves distinct names unless two saves fall in
            // the same millisecond.
            val fileName = "${System.currentTimeMillis()}.png"
            val filePath = "${folder}${File.separator}$fileName"
            // Any exception from inserting, opening or compressing is caught here and becomes the
            // empty-string result below.
            val result = runCatching {
                // Android Q 及以上
                if (AppInfoUtils.getTargetSdkVersion() >= Build.VERSION_CODES.Q) {
                    val resolver = BaseApplication.getInstance().contentResolver
                    val imageContentValues = ContentValues().apply {
                        put(MediaStore.Images.ImageColumns.RELATIVE_PATH, folder)
                        put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*")
                    }
                    val imageUri = resolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        imageContentValues
                    )
                    imageUri?.let {
                        val outputStream: OutputStream? =
                            resolver.openOutputStream(it)
                        outputStream?.use { stream ->
                            bitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                stream
                            )
                        }
                    }
                    // runCatching is inline, so this return leaves withContext directly with the
                    // URI string and skips the failure check and recycle below; a null insert
                    // result gives an empty string.
                    return@withContext imageUri?.toString() ?: ""
                }
                // Before Q the PNG is written straight to the file, and the folder is then
                // broadcast for a media scan so that galleries see the new image.
                val fos = FileOutputStream(File(filePath))
                fos.use { outputStream ->
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        outputStream
                    )
                }
                bitmap.recycle()
                AppUtils.getInstance().sendBroadcastMediaScanDir(
                    BaseApplication.getInstance(),
                    folder
                )
            }
            if (result.exceptionOrNull() != null) {
                return@withContext ""
            }
            bitmap.recycle()
            filePath
        }
    }

    /**
     * 获取已配置背景图
     */
    fun getConfiguredBgs() {
        viewModelScope.launch {
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().getConfiguredBg(
                SignedRequestParams()
            )
            if (response.isSuccess()) {
                // Each server background becomes a PersonalItem with its id, URL and name; null
                // data counts as an empty list.
                val configuredBgBeans = (response.data?.map { bg: PersonalConfiguredBg ->
                    PersonalItem(bg.fileId, bg.getBgUrl(), bg.name, 0)
                } ?: emptyList()).toMutableList()
                if (configuredBgBeans.isNotEmpty()) {
                    // The blank item goes to index 0, so three server backgrounds give a list of
                    // four.
                    configuredBgBeans.add(0, PersonalItem())
                    bgs.value = configuredBgBeans
                } else {
                    loadState.value = LoadState.EMPTY
                }
            }
            // This check is separate from the success branch, and any error sets FAILED.
            response.error?.let {
                loadState.value = LoadState.FAILED
            }
        }
    }

    /**
     * 裁剪图片设置为背景图
     */
    fun setTopBgByFile(bitmap: Bitmap, activity: ForumCropActivity?) {
        viewModelScope.launch {
            // Suspends while the bitmap is saved off the main thread, then resolves the returned
            // URI or path through the activity.
            val uri = saveCropImage(bitmap)
            val path = MediaUtils.getRealPath(activity, Uri.parse(uri))
            val file = File(path)
            // If the saved image cannot be found, the user gets a toast and nothing is uploaded.
            if (!file.exists()) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_image_not_exist_hint))
                return@launch
            }
            val part = ForumExtend.createImagePart(file, "image")
            // The image is sent with no form labels; if createImagePart returned null,
            // listOfNotNull leaves the list empty.
            val parts = listOfNotNull(part)
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().setPersonalBg(
                hashMapOf(),
                parts
            )
            if (response.isSuccess()) {
                response.data?.let {
                    // The response's url is replaced with the local path, so the UI can show the
                    // cropped image from disk.
                    topBg.value = it.apply { url = path }
                    // A status of 3 adds a hint that the background is still being checked; topBg
                    // is set either way.
                    if (it.antispamStatus == 3) {
                        toastMessage.value = ResourceUtils.getString2(R.string.space_forum_bg_check_ing_hint)
                    }
                }
            }
            response.error?.run {
                LogUtils.e(TAG, "setTopBgByFile code = $code toast = $toast message = ${message}")
                // The default toast is used only when the server sent none.
                FileIoUtil.showNetExceptionMessage { _, defaultToast ->
                    toastMessage.value = toast ?: defaultToast
                }
            }
        }
    }

    /**
     * 设置网络图片为背景图
     */
    fun setTopBgById(fileId: String?) {
        viewModelScope.launch {
            // A preset is chosen by its id in the fileId form field with no image parts; a null id
            // is sent as an empty string.
            val formLabels = hashMapOf("fileId" to ForumExtend.stringToRequestBody(fileId.orEmpty()))
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().setPersonalBg(
                formLabels,
                listOf()
            )
            if (response.isSuccess()) {
                response.data?.let {
                    topBg.value = it
                    if (it.antispamStatus == 3) {
                        toastMessage.value = ResourceUtils.getString2(R.string.space_forum_bg_check_ing_hint)
                    }
                }
            }
            response.error?.let {
                LogUtils.e(TAG, "setTopBgById toast = ${it.toast} message = ${it.message} code = ${it.code}")
                FileIoUtil.showNetExceptionMessage { _, defaultToast ->
                    toastMessage.value = it.toast ?: defaultToast
                }
            }
        }
    }

    /**
     * Asks the server to drop a background that failed its check and publishes the returned
     * background to topBgResult.
     */
    fun cancelCheckFailedBg() {
        viewModelScope.launch {
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().cancelCheckFailedBg(
                SignedRequestParams()
            )
            if (response.isSuccess()) {
                response.data?.let {
                    topBgResult.value = it
                }
            }
            response.error?.let {
                LogUtils.e(TAG, "cancelCheckFailedBg code = ${it.code} toast = ${it.toast} message = ${it.message}")
                FileIoUtil.showNetExceptionMessage { _, defaultToast ->
                    toastMessage.value = it.toast ?: defaultToast
                }
            }
        }
    }
}
