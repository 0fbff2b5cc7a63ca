/*
 * Adds nothing to BaseViewModel; it only fixes the repository type to EsscRepository.
 */
package com.fenbetor.ms.module_essc.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.module_essc.repository.EsscRepository

class SocailCardViewModel(application: Application) : BaseViewModel<EsscRepository>(application)
