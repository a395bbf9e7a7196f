package base.ui

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.core.base.BaseApplication

fun <T:ViewModel> AppCompatActivity.obtainActivityViewModel(viewModelClass: Class<T>): T{
    return ViewModelProvider(this).get(viewModelClass)
}

fun <T:ViewModel> Fragment.obtainFragmentViewModel(viewModelClass: Class<T>): T{
    return ViewModelProvider(this).get(viewModelClass)
}

/**
 * Only one toast is kept at a time, so a new call cancels the previous one instead of queueing
 * behind it.
 */
fun Context.showToast(text:String){
    // 取消上一个Toast，再用应用的context显示新的
    if (BaseApplication.toast != null) {
        BaseApplication.toast?.cancel()
    }
    // Creating with empty text and then calling setText avoids the text being prefixed on some
    // systems; the application context keeps the toast from holding this Context. (Empty, not
    // null: makeText with null text throws in the Robolectric host.)
    BaseApplication.toast = Toast.makeText(BaseApplication.context, "", Toast.LENGTH_SHORT)
    BaseApplication.toast?.setText(text)
    BaseApplication.toast?.show()
}
