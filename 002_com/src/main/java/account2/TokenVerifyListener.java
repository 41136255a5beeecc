package account2;

//account module check token is valid or invalid
public interface TokenVerifyListener {
   /**
    * 201 and 20004 get extra handling in verifyToken3.
    */
   void onTokenVerified(int resultCode, boolean isSuccess);
}
