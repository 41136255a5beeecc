package callback;

/**
 * What a customer-service card calls back into when one of its options is picked: the chat screen
 * (com.vivo.space.service.customservice.CustomServiceActivity), which the card delegates cast it to.
 */
public interface CtsCardCallBack {
}
