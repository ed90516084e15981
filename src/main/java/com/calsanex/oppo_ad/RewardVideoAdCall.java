package com.calsanex.oppo_ad;

/**
 * Reward result: 1 means the reward was earned, 0 means the user declined or the load failed.
 */
interface RewardVideoAdCall {
    void onResult(int code);
}
