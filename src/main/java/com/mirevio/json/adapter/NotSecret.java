package com.mirevio.json.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//target 告诉annotation可以使用的地方，method,field etc.
@Target(ElementType.METHOD)
//告诉annotation的生命周期，是会在编译阶段或编译后被丢弃，还是会保留。
@Retention(RetentionPolicy.RUNTIME)
public @interface NotSecret {

}
