package com.vallelia.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The view model of that class in the owner's store, made on first use. */
internal fun <T : ViewModel> ViewModelStoreOwner.viewModel(modelClass: Class<T>): T =
    ViewModelProvider.create(viewModelStore, ViewModelProvider.NewInstanceFactory())[modelClass.kotlin]

/** The view model of that class shared by the whole app. */
internal fun <T : ViewModel> Context.appViewModel(modelClass: Class<T>): T =
    (applicationContext as BaseApp).viewModel(modelClass)
