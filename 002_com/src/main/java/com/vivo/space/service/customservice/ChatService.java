package com.vivo.space.service.customservice;

import customservice.CustomServiceSession;

/**
 * Where a located question goes: AiLlmLocationHelper hands the question with the position it found
 * to the chat screen, which sends it now or leaves it in the input bar.
 */
public interface ChatService {
    void askQuestion(CustomServiceSession request, boolean sendNow);
}
