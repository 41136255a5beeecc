/*
 * Builds a new Retrofit instance on every invoke, giving the builder a plain HTTP client from
 * ObveToClients and a Gson converter before RetrofitUtils.createRetrofit finishes it.
 */
package com.vivo.space.ai.run.chain;

import com.vivo.payment.network.RetrofitUtils;

import app.obveto.ObveToClients;

import kotlin.jvm.functions.Function0;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientProvider implements Function0 {
   @Override
   public final Object invoke() {
      return RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://service.example/")
            .client(ObveToClients.newPlainClient())
            .addConverterFactory(GsonConverterFactory.create()));
   }
}
