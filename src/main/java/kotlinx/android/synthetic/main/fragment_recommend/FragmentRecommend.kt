/*
 * Extension properties that find the recommend screen's list, refresh layout, title text and back
 * icon in a fragment's view by id. Each read looks the view up again, and requireView throws when
 * the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_recommend

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draranix.classicsmusic.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The views of fragment_recommend, found by id. */
val Fragment.mRecyclerView: RecyclerView get() = requireView().findViewById(R.id.mRecyclerView)
val Fragment.mRefreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.mRefreshLayout)
val Fragment.tv_titlebar_title: TextView get() = requireView().findViewById(R.id.tv_titlebar_title)
val Fragment.iv_titlebar_back: ImageView get() = requireView().findViewById(R.id.iv_titlebar_back)
