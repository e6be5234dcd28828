package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器获取优惠券
public class InfoGetcoupon extends JsonAdapter {
}
