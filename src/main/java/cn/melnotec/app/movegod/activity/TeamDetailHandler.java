/*
 * Dispatches background results for the team detail screen on the looper of the thread that built
 * this handler. Each code passes one response map to one activity method: 1 to handleTeamDetail, 2
 * to handleFollowState, 3 and 4 to handleFollowResult, 6 to handleGames, 7 to handleMembers, 8 to
 * handleJoinState, 9 to handleSports, 10 to handleJoinRequestResult, 11 to handleCreatedTeam, 12
 * to handleQuitResult and 100 to handleUploadResult. Codes not listed are ignored. The payload is
 * passed on even when it is null, so each handle method receives null when the message carried no
 * object.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class TeamDetailHandler extends Handler
{
    final TeamDetailActivity activity;
    
    TeamDetailHandler(final TeamDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(final Message message)
    {
        try
        {
            switch (message.what)
            {
                case 1:
                    // The map is kept in a local and not in an activity field, so handleTeamDetail
                    // sees it only as its argument.
                    final Map<String, Object> teamInformationMap = (Map<String, Object>) message.obj;
                    if (teamInformationMap != null)
                    {
                        new StringBuilder("teamInfromationResult").append(teamInformationMap.toString());
                    }
                    this.activity.handleTeamDetail(teamInformationMap);
                    break;
                case 2:
                    final Map<String, Object> checkAttention = (Map<String, Object>) message.obj;
                    if (checkAttention != null)
                    {
                        new StringBuilder("checkAttentionResult").append(checkAttention.toString());
                    }
                    this.activity.handleFollowState(checkAttention);
                    break;
                case 3:
                // Codes 3 and 4 fall through to the same branch. From here on the two results
                // cannot be told apart, so handleFollowResult must work for both.
                case 4:
                    final Map<String, Object> attention = (Map<String, Object>) message.obj;
                    if (attention != null)
                    {
                        new StringBuilder("attentionResult").append(attention.toString());
                    }
                    this.activity.handleFollowResult(attention);
                    break;
                case 6:
                    // The games map handled here feeds the list that TeamDetailItemClickListener
                    // later indexes by position.
                    final Map<String, Object> gameListMap = (Map<String, Object>) message.obj;
                    if (gameListMap != null)
                    {
                        new StringBuilder("game").append(gameListMap.toString());
                    }
                    this.activity.handleGames(gameListMap);
                    break;
                case 7:
                    final Map<String, Object> memberInfo = (Map<String, Object>) message.obj;
                    if (memberInfo != null)
                    {
                        new StringBuilder("teamMember").append(memberInfo.toString());
                    }
                    this.activity.handleMembers(memberInfo);
                    break;
                case 8:
                    final Map<String, Object> checkMap = (Map<String, Object>) message.obj;
                    if (checkMap != null)
                    {
                        new StringBuilder("checkTeam").append(checkMap.toString());
                    }
                    this.activity.handleJoinState(checkMap);
                    break;
                case 9:
                    final Map<String, Object> sportResultMap = (Map<String, Object>) message.obj;
                    if (sportResultMap != null)
                    {
                        new StringBuilder("mySportResult").append(sportResultMap.toString());
                    }
                    this.activity.handleSports(sportResultMap);
                    break;
                case 10:
                    // This answers the request TeamDetailJoinClickListener starts with
                    // requestData(10). That listener leaves requesting true when it sends the
                    // request, so this is the path that receives the outcome.
                    final Map<String, Object> joinResultMap = (Map<String, Object>) message.obj;
                    if (joinResultMap != null)
                    {
                        new StringBuilder("joinTeam").append(joinResultMap.toString());
                    }
                    this.activity.handleJoinRequestResult(joinResultMap);
                    break;
                case 11:
                    final Map<String, Object> sportTeamResultMap = (Map<String, Object>) message.obj;
                    if (sportTeamResultMap != null)
                    {
                        new StringBuilder("issportteam").append(sportTeamResultMap.toString());
                    }
                    this.activity.handleCreatedTeam(sportTeamResultMap);
                    break;
                case 12:
                    final Map<String, Object> quitResultMap = (Map<String, Object>) message.obj;
                    if (quitResultMap != null)
                    {
                        new StringBuilder("quitTeam").append(quitResultMap.toString());
                    }
                    this.activity.handleQuitResult(quitResultMap);
                    break;
                case 100:
                	// Code 100 is also used on other screens, but each Handler receives only the
                	// messages targeted at it, so there is no clash.
                	Map<String, Object> updateImage = (Map<String, Object>) message.obj;
                    if (updateImage != null)
                    {
                        new StringBuilder("quitTeam").append(updateImage.toString());
                    }
                    this.activity.handleUploadResult(updateImage);
                    break;
            }
        }
        catch (Exception e)
        {
            // A cast failure or an exception thrown inside any handle method lands here. The
            // remaining work of that callback is skipped, and the error goes to ExceptionReporter.
            ExceptionReporter.report(e);
        }
    }
}
