package app.wifispeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wifi.util.logInfo
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError
import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class WifiSpeedViewModel : ViewModel() {
    var cancelled: Boolean = false
    var fetchJob: Job? = null
    
    /**
     * 下载速度
     */
    val downloadSpeed: MutableLiveData<String?> = MutableLiveData()
    /**
     * 上传速度
     */
    val uploadSpeed: MutableLiveData<String?> = MutableLiveData()
    /**
     * 下载进度
     */
    val downloadProgress: MutableLiveData<String?> = MutableLiveData()
    /**
     * ping延迟  单位：ms
     */
    val pingLatency: MutableLiveData<String?> = MutableLiveData()
    /**
     * 测试状态
     */
    val testState: MutableLiveData<SpeedStatus?> = MutableLiveData(SpeedStatus.NORMAL)
    
    private val speedTester by lazy { SpeedTestSocket() }


    /**
     * 开始获取
     */
    fun fetchResult() {
        fetchJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                delay(1000)
                speedTester.clearListeners()
                
                var process: Process? = null
                var input: BufferedReader? = null
                try {
                    val builder = ProcessBuilder("ping", "-c 5", pingHost)
                    // Merging stderr lets the Unreachable and Unknown checks below see error text
                    // on the same stream.
                    builder.redirectErrorStream(true)
                    
                    process = builder.start()
                    val inputStream = process.inputStream
                    val streamReader = InputStreamReader(inputStream)
                    input = BufferedReader(streamReader)
                    var line: String
                    while (true) {
                        // The output may end without a summary line.
                        line = input.readLine() ?: break
                        if (line.contains("icmp_seq")) {
                            val lineArray = line.split(" ")
                            // A reply line ends "time=12.3 ms", so the second-to-last token
                            // without "time=" gives 12.3.
                            val ms = lineArray[lineArray.size - 2].replace("time=", "")
                                .toDouble()
                        }
                        // Standard ping summary "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms"
                        // splits on "/" so that index 4 is the average, 12.3.
                        if (line.startsWith("rtt ")) {
                            val rtt =
                                line.split("/").get(4).toDouble()
                            if (cancelled) break
                            pingLatency.postValue(rtt.toString())
                            process.waitFor()
                            input.close()
                            break
                        }
                        // These lines end the loop without a result, so pingLatency keeps its
                        // previous value.
                        if (line.contains("Unreachable") ||
                            line.contains("Unknown") ||
                            line.contains("100% packet loss")
                        ) {
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.message?.let {
                        logInfo("WifiSpeed", "网络页面出现错误：$it")
                    }
                } finally {
                    // Released however the loop ends: a result, a break, a cancel or an exception.
                    input?.close()
                    process?.destroy()
                }
                
                // Upload starts only after the download callback resumes. A download error throws
                // here (the listener has set ERROR), so upload never starts.
                try {
                    fetchDownloadSpeed()
                    fetchUploadSpeed()
                } catch (e: Exception) {
                    logInfo("WifiSpeed", "测速失败：${e.message}")
                }
            }
        }
    }

    private suspend fun fetchDownloadSpeed() {
        speedTester.clearListeners()
        downloadSpeed.postValue(awaitSpeedResult(speedTester, SpeedMetric.DOWNLOAD_SPEED) {
            speedTester.startDownload(downloadUrl)
        })
    }
    
    private suspend fun fetchUploadSpeed() {
        speedTester.clearListeners()
        val result = withTimeoutOrNull(4000) {
            awaitSpeedResult(speedTester, SpeedMetric.UPLOAD_SPEED) {
                // 3秒后结束上传 (fixed-duration upload: the library stops it after 3000 ms)
                // 10 * 1000 * 1000 = 10,000,000.
                speedTester.startFixedUpload(uploadUrl, 10 * 1000 * 1000, 3000)
            }
        } ?: speedTester.liveReport.transferRateBit?.let { formatSpeed(it) }.also {
            // Stopped at 3000 ms before the upload ended: the library calls back no more, so the
            // rate so far is the result.
            testState.postValue(SpeedStatus.FINISHED)
        }
        // After cancellation the result is dropped and uploadSpeed keeps its old value.
        if (cancelled) return
        uploadSpeed.postValue(result)
    }

    /**
     * 挂起当前协程来等待获取结果
     */
    private suspend fun awaitSpeedResult(tester: SpeedTestSocket, metric: SpeedMetric, start: () -> Unit): String? = suspendCancellableCoroutine {
        // The coroutine stays suspended until this callback resumes or cancels it. The transfer
        // starts only once the callback is listening, so a fast answer or error is not missed.
        tester.addSpeedTestListener(SpeedCallback(it, this, tester, metric))
        start()
    }

    companion object {
        /**
         * Where the test goes: the ping host and the two URLs. Defaults are the public servers;
         * runs and tests point them at this machine (system properties wifiaide.speed.pingHost,
         * wifiaide.speed.downloadUrl, wifiaide.speed.uploadUrl, or these fields).
         */
        @JvmField
        var pingHost: String = System.getProperty("wifiaide.speed.pingHost", "180.76.76.76")
        @JvmField
        var downloadUrl: String =
            System.getProperty("wifiaide.speed.downloadUrl", "http://ipv4.ikoula.testdebit.info/10M.iso")
        @JvmField
        var uploadUrl: String = System.getProperty("wifiaide.speed.uploadUrl", "http://ipv4.ikoula.testdebit.info/")

        /**
         * Input is treated as bits per second. 80,000,000 gives 9765.625 KB/s, shown as
         * "9.54MB/s". 4,096,000 gives "500KB/s". Values from 1000 to 1023 KB/s show as below 1
         * MB/s.
         */
        private fun formatSpeed(decimal: BigDecimal): String? {
            // B/s
            val bytesPerSecond = (decimal.toFloat() / 8)
            // KB/s
            val kilobytesPerSecond = bytesPerSecond / 1024f
            if (kilobytesPerSecond < 1000) {
                return DecimalFormat("0.##").format(kilobytesPerSecond) + "KB/s"
            } else {
                val megabytesPerSecond = kilobytesPerSecond / 1024f
                return DecimalFormat("0.##").format(megabytesPerSecond) + "MB/s"
            }
        }
    }

    class SpeedCallback(
        private val continuation: CancellableContinuation<String?>,
        private val owner: WifiSpeedViewModel,
        tester: SpeedTestSocket,
        private val metric: SpeedMetric
    ) : ISpeedTestListener {

        override fun onCompletion(result: SpeedTestReport?) {
            if (metric == SpeedMetric.UPLOAD_SPEED) {
                // Only the upload result ends the whole test; the download result does not.
                owner.testState.postValue(SpeedStatus.FINISHED)
            }
            if (continuation.isActive) continuation.resume(
                result!!.transferRateBit?.let {
                    formatSpeed(it)
                })
        }

        override fun onProgress(progress: Float, result: SpeedTestReport?) {
            if (owner.cancelled) {
                // Cancelling makes the awaiting call throw CancellationException.
                continuation.cancel()// 取消
                return
            }
            
            if (metric == SpeedMetric.DOWNLOAD_SPEED) {
                owner.downloadProgress.postValue(result!!.transferRateBit?.let {
                    formatSpeed(it)
                })
            }
        }

        override fun onError(e: SpeedTestError?, error: String?) {
            // An error after the result (the server closing the socket) leaves the result standing.
            if (!continuation.isActive) return
            owner.testState.postValue(SpeedStatus.ERROR)
            continuation.resumeWithException(Exception("获取数据失败"))
        }
        
    }

}
