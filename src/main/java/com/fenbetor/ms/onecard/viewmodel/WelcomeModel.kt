package com.fenbetor.ms.onecard.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseRepository
import com.fenbetor.ms.library_framework.base.BaseViewModel

/**
 * The launch advert screen's view model: the screen reads its advert from Hawk and asks nothing
 * of the server.
 */
class WelcomeModel(application: Application) : BaseViewModel<BaseRepository>(application)
