/*
 * Keeps a map from URL to download record, published as LiveData, and runs downloads through it
 * one at a time. download() acts on the record's status. Status 0 starts a coroutine that stores
 * the record, copies each update from DownloadManager into the map and saves the finished record.
 * Status 1 cancels and deletes the partial file, and status 2 opens the file. loadHistory()
 * rebuilds the map from the database. A file observer on the download folder is handed this model,
 * started in init and stopped in onCleared. The single job field is shared by all URLs.
 */
package com.vivo.space.service.customservice.download

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.live.baselibrary.netlibrary.AppContext
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.download.database.DownloadEntity
import com.vivo.space.service.customservice.download.database.getDatabase
import com.vivo.space.service.utils.CtsCommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.ResourceUtils
import ui.toast.ToastUtils
import app.util.AppUtils
import java.io.File

class DownloadModel : ViewModel() {

    /**
     * Only one job is held. download() refuses to start another while it is unfinished, and
     * cancelling any URL whose status is 1 cancels this job.
     */
    private var job:Job? = null

    /**
     * Keyed by URL. The map is changed in place and then re-posted as the same instance, so
     * observers must read its contents rather than compare references.
     */
    private val downloads = MutableLiveData(HashMap<String, DownloadEntity>())
    private val database = getDatabase()
    private val watcher = DownloadFileObserver(DownloadManager.getDownloadPath(), this)

    init {
        watcher.startWatching()
    }

    fun getDownloads() = downloads

    /**
     * Resets the record to status 0 and progress 0, then removes its database row off the main
     * thread. The job is cancelled only when the record was at status 1. With clearFile true, the
     * file at the record's stored path is also deleted.
     */
    private fun cancelTask(url: String, clearFile: Boolean) {
        if (downloads.value?.get(url)?.status == 1) {
            job?.cancel()
        }

        downloads.value?.get(url)?.status = 0
        downloads.value?.get(url)?.progress = 0
        downloads.postValue(downloads.value)

        viewModelScope.launch(Dispatchers.IO) {
            downloads.value?.get(url)?.let {
                database.getDownloadDao().delete(it)
            }
            if (clearFile) {
                try {
                    // If the record or its path is missing, the coroutine returns and no file is
                    // deleted.
                    val entity = downloads.value?.get(url) ?: return@launch
                    val filePath = entity.path ?: return@launch
                    val file = File(filePath)
                    file.delete()
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(TAG, "delete file exception ", e)
                }
            }
        }
    }

    /**
     * 终端文件发生变化，删除对应的下载记录
     */
    fun cancelMatching(fileName:String) {
        // There are two cases. A record whose name equals fileName is reset while its file is left
        // alone. When fileName is the download folder path itself, every record is reset, the job
        // is cancelled and all rows are removed.
        downloads.value?.let {
            it.forEach{ data ->
                if(data.value.name == fileName) {
                    cancelTask(data.value.url,false)
                }
                if(fileName == DownloadManager.getDownloadPath()) {
                    job?.cancel()
                    downloads.value?.let { list ->
                        list.values.forEach {entity ->
                            entity.status = 0
                            entity.progress = 0
                        }
                    }
                    downloads.postValue(downloads.value)
                    viewModelScope.launch(Dispatchers.IO) {
                        database.getDownloadDao().deleteAll()
                    }
                }
            }
        }
    }

    /**
     * 加载本地保存的下载记录
     */
    fun loadHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = database.getDownloadDao().getAll()
            // The map is rebuilt from the database and swapped in on the main thread.
            val loaded = HashMap<String, DownloadEntity>()
            list.forEach { item ->
                LogUtils.debug(TAG, "loadHistory item ${item.name} ${item.path} ${item.status}")
                try {
                    // A null path makes the File constructor throw, so that record is logged and
                    // left out of the rebuilt map.
                    val file = File(item.path)
                    // A record whose file is gone loses its row but stays in the map with status
                    // 0, so it shows as not downloaded.
                    if (!file.isFile) {
                        LogUtils.debug(TAG, "delete " + item.name)
                        database.getDownloadDao().delete(item)
                        item.status = 0
                    }
                    loaded[item.url] = item
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(TAG, "loadHistory ", e)
                }
            }
            // Clearing and refilling on Main replaces the whole in-memory map, so records added by
            // download() before loading finishes are dropped.
            withContext(Dispatchers.Main) {
                downloads.value?.clear()
                downloads.value?.putAll(loaded)
                downloads.postValue(downloads.value)
            }
        }
    }

    fun download(url: String, name: String) {
        if (downloads.value == null) {
            downloads.value = HashMap()
        }
        // The first request for a URL creates a record at status 0, with its target path taken
        // from DownloadManager.getFilePath(name).
        if (downloads.value?.get(url) == null) {
            downloads.value?.put(
                url,
                DownloadEntity(url, name, DownloadManager.getFilePath(name), 0)
            )
        }
        // 根据下载状态分别处理
        when (downloads.value?.get(url)?.status) {
            0 -> {
                // While the previous job is unfinished, a toast is shown and no new download
                // starts.
                if (job != null && !job!!.isCompleted) {
                    ToastUtils.makeToastFromResource(AppContext.getApplication(),R.string.space_service_download_more_than_one, 0).show()
                } else {
                    if (downloads.value?.get(url) == null) {
                        downloads.value?.put(
                            url,
                            DownloadEntity(url, name, DownloadManager.getFilePath(name), 0)
                        )
                    }

                    job = viewModelScope.launch(Dispatchers.IO) {
                        // The row is inserted before the transfer begins, so an interrupted
                        // download still leaves a record in the database.
                        downloads.value?.get(url)?.let { database.getDownloadDao().insert(it) }
                        DownloadManager.downloadFile(url, name)
                            .flowOn(Dispatchers.IO)
                            .cancellable()
                            .collect { data ->
                                withContext(Dispatchers.Main) {
                                    // Each emitted entity replaces the map entry. Switching to
                                    // Main keeps these writes on the same thread as the other map
                                    // changes.
                                    downloads.value?.put(url,data)
                                    downloads.postValue(downloads.value)
                                }
                                // Only a finished record with status 2 is written back, so
                                // progress values are not saved.
                                if (data.status == 2) {
                                    database.getDownloadDao().update(data)
                                } else if (data.status == 0) {
                                    data.error?.let { error ->
                                        LogUtils.errorWithThrowable(TAG, "download Failed", error)
                                        // A storage shortage is recognised by comparing the error
                                        // message with the localized resource string.
                                        if (error.message == ResourceUtils.getString2(R.string.space_service_storage_not_enough_to_download)) {
                                            launch(Dispatchers.Main) {
                                                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_service_storage_not_enough_to_download, 0).show()
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            }
            // Tapping again while downloading cancels the job and removes the partial file.
            1 -> {
                cancelTask(url,true)
            }

            2 -> {
                try {
                    // Status stays 2 and progress resets to 0. The file is opened from a path
                    // rebuilt from name, not from the record's stored path.
                    downloads.value?.get(url)?.status = 2
                    downloads.value?.get(url)?.progress = 0
                    downloads.postValue(downloads.value)

                    val intent: Intent? = CtsCommonUtil.getOpenFileIntent(DownloadManager.getFilePath(name))
                    intent?.let {
                        BaseApplication.getInstance().startActivity(it)
                    }
                } catch (e:Exception) {
                    // Any failure while building or starting the intent, such as no app to handle
                    // it, is logged and shown as a toast.
                    LogUtils.error(TAG, ResourceUtils.getString2(R.string.space_service_download_file_open_failed))
                    Toast.makeText(BaseApplication.getInstance(), ResourceUtils.getString2(R.string.space_service_download_file_open_failed),
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the folder watching that was started in init.
        watcher.stopWatching()
    }

    companion object {
        private const val TAG = "DownloadModel"

    }
}
