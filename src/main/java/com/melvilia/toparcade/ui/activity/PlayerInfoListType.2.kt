package com.melvilia.toparcade.ui.activity

import com.google.gson.reflect.TypeToken

import com.melvilia.toparcade.data.bean.PlayerInfo

/**
 * Subclassing TypeToken keeps the List<PlayerInfo> element type available to Gson at runtime.
 */
class PlayerInfoListType : TypeToken<List<PlayerInfo>>()
