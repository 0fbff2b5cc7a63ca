package com.fenbetor.ms.library_framework.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The view model of a BaseActivity screen: its repository R (made on first use from the type
 * argument the subclass gives) and the uiState events the activity observes. Written in Java so
 * that `repository` and `getRepository()` both read it from Kotlin.
 */
public class BaseViewModel<R> extends AndroidViewModel implements LifecycleObserver {
    private R repository;
    private final UiState uiState = new UiState();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public synchronized R getRepository() {
        if (repository == null) repository = createRepository();
        return repository;
    }

    public UiState getUiState() {
        return uiState;
    }

    @SuppressWarnings("unchecked")
    private R createRepository() {
        Class<?> type = getClass();
        while (type != null && type.getSuperclass() != BaseViewModel.class) type = type.getSuperclass();
        Type superType = type == null ? null : type.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " names no repository type");
        }
        try {
            return ((Class<R>) ((ParameterizedType) superType).getActualTypeArguments()[0]).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a view model asks of its screen (BaseActivity observes each with the observer of its name):
     * showLoading shows the loading dialog with the text, dismissLoading dismisses it, toast shows a
     * toast, finish finishes the screen, title sets the title.
     */
    public static class UiState {
        public final MutableLiveData<String> showLoading = new MutableLiveData<>();
        public final MutableLiveData<String> dismissLoading = new MutableLiveData<>();
        public final MutableLiveData<String> toast = new MutableLiveData<>();
        public final MutableLiveData<String> finish = new MutableLiveData<>();
        public final MutableLiveData<String> title = new MutableLiveData<>();
    }
}
