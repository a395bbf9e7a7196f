/*
 * Fixes the setup order for subclass activities: inflate the layout from getLayoutId, bind views
 * through ViewBinder, then initView before initData. onDestroy unbinds before the superclass
 * teardown.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import base.util.ViewBinder

abstract class BaseActivity  : AppCompatActivity(){

    abstract fun getLayoutId(): Int

    abstract fun initView()
    abstract fun initData()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        ViewBinder.bind(this)
        initView()
        initData()
    }

    public override fun onDestroy() {
        ViewBinder.unbind(this)
        super.onDestroy()
    }


    private var viewCache: HashMap<Int, View?>? = null



    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Finds a view once and reuses the stored result. A null result is stored, but it is looked up
     * again on the next call. clearViewCache drops every entry.
     */
    fun findCachedView(resId :Int) :View? {
        if(viewCache == null){
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if(view == null){
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

}
