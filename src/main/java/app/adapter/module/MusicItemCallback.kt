package app.adapter.module

import com.chad.library.adapter.base.module.LoadMoreModule

/** Marks an adapter that pages with BRVAH's load-more module. */
interface MusicItemCallback : LoadMoreModule
