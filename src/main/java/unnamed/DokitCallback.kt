/*
 * Receives DoKit network events. Every method has an empty default body, so implementers override
 * only the events they need.
 */
package unnamed

import com.didichuxing.doraemonkit.kit.network.bean.NetworkRecord

interface DokitCallback {
    fun onUploadProgress(uploadProgress: Float, filePath: String) {}
    fun onDownloadProgress(downloadProgress: Float, filePath: String) {}
    fun onFileComplete(downloadProgress: Float, filePath: String) {}
    fun onNetworkRecord(record: NetworkRecord) {}
}
