/*
 * Acts as a zero-argument function that yields a BaseViewModel, with the fragment bound as
 * receiver through FunctionReferenceImpl; invoke builds the class the fragment reports.
 */
package com.fenbetor.ms.library_framework.base

import androidx.lifecycle.ViewModelProvider
import app.framework.library.base.core.BaseFragment
import kotlin.jvm.internal.FunctionReferenceImpl

//重写KFunction0对象为自己实现invoke方法，创建指定ViewModel
class BaseFragmentCreateViewModelRef(fragment: BaseFragment<*>) : FunctionReferenceImpl(
    0, fragment,
    BaseFragment::class.java, "createViewModel", "createViewModel()Lcom/fenbetor/ms/library_framework/base/BaseViewModel;", 0
), () -> BaseViewModel {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): BaseViewModel {
        val fragment = receiver as BaseFragment<*>
        // The factory's create makes a fresh instance on every call and stores none in a
        // ViewModelStore.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.requireActivity().application)
            .create(fragment.getViewModelType() as Class<BaseViewModel>)
    }
}
