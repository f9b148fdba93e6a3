package com.example.fcdtmdb

import android.app.Application
import android.content.Context
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

/**
 * Host fix, not app code: aapt v1 must give attrs type 0x7f01, while the committed
 * androidx/recyclerview/R.java holds AGP's 0x7f04 ids, so RecyclerView would ignore the layouts'
 * app:layoutManager (and spanCount, reverseLayout…). Points that R's (non-final) attr ids at the
 * linked ones and re-sorts its styleable arrays and indexes. Idempotent. HostApplication (robolectric.properties) runs it before
 * every test and the start.
 */
fun linkRecyclerViewAttrs(context: Context = appContext) {
    val linked = Class.forName("androidx.recyclerview.R\$attr").fields.associate { f ->
        val id = context.resources.getIdentifier(f.name, "attr", context.packageName)
        val old = f.getInt(null)
        if (id != 0) f.setInt(null, id)
        old to (if (id != 0) id else old)
    }
    val styleable = Class.forName("androidx.recyclerview.R\$styleable")
    styleable.fields.filter { it.type == IntArray::class.java }.forEach { array ->
        val ids = (array.get(null) as IntArray).map { linked[it] ?: it }
        val order = ids.indices.sortedBy { ids[it] } // order[new index] = old index
        array.set(null, IntArray(ids.size) { ids[order[it]] })
        styleable.fields.filter { it.type == Int::class.java && it.name.startsWith(array.name + "_") }
            .forEach { it.setInt(null, order.indexOf(it.getInt(null))) }
    }
}

/** The application Robolectric runs the app in here (robolectric.properties): the app's own has no class. */
class HostApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        linkRecyclerViewAttrs(this)
        // AndroidViewModelFactory keeps the first test's Application in a static, so a later
        // test's AndroidViewModels would read that one's preferences; drop it.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // FileProvider caches each authority's roots, which name the previous test's temporary dirs.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
}
