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
     * What a view model asks of its screen (BaseActivity observes each with Event1..5Observer):
     * event1 show the loading dialog with the text, event2 dismiss it, event3 show a toast,
     * event4 finish the screen, event5 set the title.
     */
    public static class UiState {
        public final MutableLiveData<String> event1 = new MutableLiveData<>();
        public final MutableLiveData<String> event2 = new MutableLiveData<>();
        public final MutableLiveData<String> event3 = new MutableLiveData<>();
        public final MutableLiveData<String> event4 = new MutableLiveData<>();
        public final MutableLiveData<String> event5 = new MutableLiveData<>();
    }
}
