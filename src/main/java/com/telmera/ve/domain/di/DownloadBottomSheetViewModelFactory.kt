/*
 * Builds the download bottom sheet's view model. It resolves the one dependency, a
 * DownloadUseCase, from the Koin scope it is given.
 */
package com.telmera.ve.domain.di

import androidx.lifecycle.ViewModel
import com.telmera.ve.domain.download.DownloadUseCase
import com.telmera.ve.ui.screen.videoDetail.downloadBottomSheet.DownloadBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DownloadBottomSheetViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Koin throws here if the scope has no DownloadUseCase definition, and then no view model
        // is created.
        val duc = scope.get<DownloadUseCase>()
        return DownloadBottomSheetViewModel(duc)
    }
}
