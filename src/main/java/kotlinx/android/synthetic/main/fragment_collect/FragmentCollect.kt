package kotlinx.android.synthetic.main.fragment_collect

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draranix.classicsmusic.R

/** The views of fragment_collect, found by id. */
val Fragment.mRecyclerView: RecyclerView get() = requireView().findViewById(R.id.mRecyclerView)
