/*
 * A check that always passes: each check call replaces powerRanking with a new default
 * PowerRankingBean, and getPowerRanking returns null until check has run once.
 */
package com.vivo.space.fenlalin.powercheck;

import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean;
import com.vivo.space.fenlalin.secondcheck.Checkable2;

public final class PowerRankingCheck implements Checkable2 {
    private PowerRankingBean powerRanking;

    public PowerRankingCheck() {
    }

    public final PowerRankingBean getPowerRanking() {
        return this.powerRanking;
    }

    @Override // com.vivo.space.fenlalin.secondcheck.Checkable2
    public final boolean check() {
        this.powerRanking = new PowerRankingBean();
        return true;
    }
}
