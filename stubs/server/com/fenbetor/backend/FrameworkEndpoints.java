// Part of the backend stand-in (see Backend): the endpoints of the shared framework and the start (getUserInfo).
package com.fenbetor.backend;

final class FrameworkEndpoints {
    private FrameworkEndpoints() {
    }

    static void register(Backend backend) {
        // the logged-in user's account, refreshed at each start (SplashActivity)
        backend.api.post("app/user/getUserInfo", call -> {
            Store.User user = call.user();
            String userId = call.str("userId");
            if (userId != null && !userId.equals(user.userId)) throw new ApiError(-1, "用户信息不匹配");
            return Store.userInfo(user);
        });
    }
}
