package com.melvilia.toparcade.ui.activity

import com.google.gson.reflect.TypeToken

import com.melvilia.toparcade.data.bean.PlayerInfo

/**
 * The subclass keeps the List<PlayerInfo> type at runtime, so Gson can parse a JSON array into
 * that list.
 */
public class PlayerInfoListType: TypeToken<List<PlayerInfo>>() {
}
