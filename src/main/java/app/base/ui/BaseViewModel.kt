/*
 * Base ViewModel that owns one CompositeDisposable for subclasses. onCleared clears its
 * subscriptions and logs only when a Timber tree is planted.
 */
package app.base.ui

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class BaseViewModel: ViewModel() {

    val disposables = CompositeDisposable()

    public override fun onCleared() {
        if (Timber.treeCount() > 0) {
            Timber.d("vm cleared")
        }
        disposables.clear()
    }

}
