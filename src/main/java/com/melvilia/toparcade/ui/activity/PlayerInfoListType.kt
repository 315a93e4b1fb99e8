package com.melvilia.toparcade.ui.activity

import com.google.gson.reflect.TypeToken

import com.melvilia.toparcade.data.bean.PlayerInfo

/**
 * Keeps the full List<PlayerInfo> type at runtime, where generics are erased, so Gson can build
 * typed list elements when it parses a JSON array into that list.
 */
class PlayerInfoListType : TypeToken<List<PlayerInfo>>() {
}
