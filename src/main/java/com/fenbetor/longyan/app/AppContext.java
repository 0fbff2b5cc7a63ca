package com.fenbetor.longyan.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenbetor.longyan.app.bean.QRCodeListModel;
import com.fenbetor.longyan.app.bean.User;
import com.fenbetor.longyan.app.util.GlideUtils;
import com.fenbetor.longyan.base.AppException;
import com.fenbetor.ms.library_common.CommonApplication;
import com.fenbetor.ylzessc.EsscConfig;
import com.velbera.yfhyd.X5Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application of both generations: the current app's start (CommonApplication), and for this
 * generation the crash handler, the image loader, the X5 web core, the card wrapper's settings and its state (getInstance): the logged-in user
 * and session, the web token and QR-code list, the real-person authentication marks.
 */
public class AppContext extends CommonApplication {

    private static AppContext application;
    private static final State state = new State();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        state.reset();
        Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler(this));
        GlideUtils.setAppContext(this);
        X5Helper.initX5(this);
        EsscConfig.init(this);
    }

    /** This generation's state. (Kept apart from the Application, whose getUser() is the platform's.) */
    public static State getInstance() {
        return state;
    }

    public static Context getAppContext() {
        return application;
    }

    public static final class State {
        private User user;
        private String sessionId;
        private boolean sessionReady;
        private String token;
        private String telephone;
        private boolean pending;
        private boolean authenticated;
        private String authenticateTime;
        private List<QRCodeListModel> qrCodeList;

        /** The state of a new start: nobody logged in. */
        void reset() {
            user = null;
            sessionId = "";
            sessionReady = false;
            token = "";
            telephone = null;
            pending = false;
            authenticated = false;
            authenticateTime = null;
            qrCodeList = new ArrayList<>();
        }

        public User getUser() {
            return user;
        }

        /** A new user (null after a log-off) is announced to the screens that show the user. */
        public void setUser(User user) {
            this.user = user;
            if (user == null) {
                token = "";
                qrCodeList = new ArrayList<>();
            }
            application.sendBroadcast(new Intent("com.fenbetor.action.USER_CHANGE").setPackage(application.getPackageName()));
        }

        public boolean isLoggedIn() {
            return user != null && !TextUtils.isEmpty(sessionId);
        }

        public boolean isLogin() {
            return isLoggedIn();
        }

        /** A user whose account is bound to a social-security card. */
        public boolean isSocialCardUser() {
            return isLoggedIn() && !TextUtils.isEmpty(user.getSocialCard());
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        /** Set while a screen that works on the session is open. */
        public void setSessionReady(boolean sessionReady) {
            this.sessionReady = sessionReady;
        }

        /** The server ended the session: it is dropped, so that the screens ask for a new login. */
        public void refreshSession() {
            if (!sessionReady) {
                return;
            }
            sessionId = "";
            pending = false;
            setUser(null);
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /** The card-service entry page of the web token held. */
        public String getEnterUrl() {
            return TextUtils.isEmpty(token) ? "" : "https://card-service.example/LYSIWXDYH/ELY/enter.do?token=" + token;
        }

        public void setQrCodeList(List<QRCodeListModel> qrCodeList) {
            this.qrCodeList = qrCodeList;
        }

        public QRCodeListModel findQrCodeByType(int type) {
            for (QRCodeListModel model : qrCodeList) {
                if (model.getType() == type) {
                    return model;
                }
            }
            return null;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /** Whether the user passed the real-person authentication. */
        public boolean isPending() {
            return pending;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        public boolean isAuthenticated() {
            return authenticated;
        }

        public void setAuthenticated(boolean authenticated) {
            this.authenticated = authenticated;
        }

        public String getAuthenticateTime() {
            return authenticateTime;
        }

        public void setAuthenticateTime(String authenticateTime) {
            this.authenticateTime = authenticateTime;
        }
    }
}
