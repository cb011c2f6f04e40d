// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, served by no registry here):
// checks the permissions and, for missing ones, asks the system through a headless child fragment;
// the answer arrives as one Boolean (all granted) on the main thread.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val fragment: Fragment) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        if (permissions.all { isGranted(it) }) {
            Observable.just(true)
        } else {
            val fm = fragment.childFragmentManager
            val asker = fm.findFragmentByTag(TAG) as RxPermissionsFragment?
                ?: RxPermissionsFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
            val subject = PublishSubject.create<Boolean>()
            asker.subjects.add(subject)
            @Suppress("DEPRECATION")
            asker.requestPermissions(arrayOf(*permissions), REQUEST_CODE)
            subject
        }
    }

    class RxPermissionsFragment : Fragment() {
        val subjects = ArrayList<PublishSubject<Boolean>>()

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // Every waiting request gets this one answer, even one asked for other permissions;
            // RxPermissions keys its subjects by permission.
            val waiting = ArrayList(subjects)
            subjects.clear()
            waiting.forEach {
                it.onNext(granted)
                it.onComplete()
            }
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
        private const val REQUEST_CODE = 42
    }
}
